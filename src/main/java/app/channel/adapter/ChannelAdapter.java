/*
 * Shows a list of channels, each with an icon and a name, and tracks one selected row. setChannels
 * replaces the list and resets the selection to row 0. onBindViewHolder stores each row's position
 * as its view tag and makes the adapter its click listener. onClick reads that tag back, records
 * it as selectedIndex and passes the chosen ChannelInfo to ChannelBindFragment.accessShowChannel
 * through the listener's fragment. It then rebinds every row so only the selected name shows as
 * selected.
 */
package app.channel.adapter;

import a.s.M;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelBindCallback;
import app.channel.ChannelBindFragment;
import com.dormetix.xybao.R;

import com.dormetix.xybao.channel.model.ChannelInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends
		RecyclerView.Adapter implements
		View.OnClickListener {
	public List<ChannelInfo> channels = new ArrayList<>();
	public ItemClickListener listener;
	/**
	 * Row whose name view is marked selected; 0 means the first row starts selected before any
	 * click.
	 */
	public int selectedIndex = 0;

	public interface ItemClickListener {
	}

	public ChannelAdapter(ItemClickListener listener) {
		this.listener = listener;
	}

	public void setChannels(List<ChannelInfo> channels) {
		this.channels.clear();
		this.channels.addAll(channels);
		selectedIndex =0;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.layout_channel_item, null);
		ChannelViewHolder holder = new ChannelViewHolder(view);
		return holder;
	}

	@Override
	public void onClick(View v) {
		if(v!=null){
			 int position = (int) v.getTag();
			 selectedIndex = position;
			if(listener!=null){

				ChannelInfo info = channels.get(position);
				// The listener must be a ChannelBindCallback, whose fragment field receives the
				// clicked position and channel.
				ChannelBindFragment.accessShowChannel(((ChannelBindCallback)listener).fragment, position, info);
			}
			// A full rebind clears the selected state on the old row and sets it on the new one,
			// because only onBindViewHolder applies it.
			notifyDataSetChanged();
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		ChannelInfo info = channels.get(position);

        ((ChannelViewHolder) holder).bind(info);
        holder.itemView.setOnClickListener(this);
        // onClick casts this tag back to the row position, so it must stay an Integer.
        holder.itemView.setTag(position);
		holder.itemView.findViewById(R.id.channel_name).setSelected(position==selectedIndex);

	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	public static class ChannelViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;
		public TextView nameView;

		public ChannelViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.channel_image);
			nameView = (TextView) itemView.findViewById(R.id.channel_name);

		}

		public void bind(ChannelInfo info) {

			RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10));

			 Glide.with(
			 itemView).load(Uri.parse(info.getChannelIcon())).apply(options).into(imageView);

			nameView.setText(info.getChannelName());

			// The icon is drawn grey when M.f(channelId) is false. The else branch clears the
			// filter because a recycled image view keeps the filter from its previous row.
			if(!M.f(info.getChannelId())){
				//设置饱和度为0
				 ColorMatrix cm = new ColorMatrix();     
				 cm.setSaturation(0);
				 
				 ColorMatrixColorFilter picFilter =new ColorMatrixColorFilter(cm);
				 imageView.setColorFilter(picFilter);
			}else {
				imageView.setColorFilter(null);
			}
			


		}

	}

}
