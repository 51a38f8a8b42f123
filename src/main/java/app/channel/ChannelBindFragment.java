/*
 * Lists the user's channels in two tabs, bound and unbound, shows the details of one selected
 * channel, and binds an unbound channel either from a QR code image the user supplies or through
 * the bindChannel helper. onActivityCreated finds the views, builds the tab indicator and adapter,
 * starts the channel query and registers for bus events and clipboard changes, and onDestroyView
 * undoes both registrations. Query results arrive in splitChannels, which divides them into
 * boundChannels and unboundChannels. currentTab, those two lists and selectedChannel are shared
 * state that showChannel, selectFirstChannel, switchTab and refreshList read and rewrite. For
 * image binding, takePhoto or pickImage starts an activity, onActivityResult turns its result into
 * a file path, decodeQrCode reads the code, and bindChannel sends the decoded text to the
 * "boundChannel" cloud function.
 */
package app.channel;

import a.s.M;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.adapter.ChannelAdapter;
import app.channel2.ChannelQueryCallback;
import app.event.SelectionEvent;
import app.stats.StatsFragment;
import app.util.AppConstants;
import app.util.ToastUtil;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetix.xybao.HelpActivity;
import com.dormetix.xybao.R;
import com.dormetix.xybao.channel.model.ChannelInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.parse.ParseCloud$1;
import com.parse.ParseQuery;
import com.parse.ParseQuery$2;
import com.parse.ParseQuery$3;
import com.parse.ParseUser;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelBindFragment extends StatsFragment implements View.OnClickListener {
    /**
     * Every place that sets currentTab also calls c on this helper with the same index, so the
     * indicator and the list stay on the same tab; onActivityCreated adds the indicator to its
     * list a.
     */
    public e.a.a.a.c_2 containerHelper = new e.a.a.a.c_2();

    public RecyclerView recyclerView;
    public ChannelAdapter adapter;
    public ImageView channelIcon;
    public ImageView qrImage;
    public TextView taxView;
    public TextView newUserView;
    public TextView invateView;
    public TextView stateView;
    public TextView helpView;
    public TextView channelName;
    public ImageView boundIcon;
    public TextView channelBind;
    public View boundLayout;
    public View bindLayout;
    public View loadingView;
    public View channelInfoLayout;
    public TextView congratView;
    /**
     * Set by takePhoto to the capture file's path; onActivityResult falls back to it when the
     * chooser result carries no data string.
     */
    public String photoPath;
    public MagicIndicator indicator;
    /**
     * The first title goes with tab 0, the bound list, and the second with tab 1, matching the
     * values of currentTab.
     */
    public String[] titles = {"已绑定", "未绑定"};
    /**
     * Both lists are rebuilt from scratch by splitChannels on every load; markSelectedBound moves
     * single entries between them without reloading.
     */
    public List<ChannelInfo> boundChannels = new ArrayList();
    public List<ChannelInfo> unboundChannels = new ArrayList();
    // 0 shows the bound channels, 1 the unbound ones
    public int currentTab = 1;
    public ClipboardManager clipboard;
    public ClipboardListener clipboardListener;
    /**
     * Written by showChannel before its activity check, so it changes even when no views are
     * updated; read by the help screen, decodeQrCode and markSelectedBound.
     */
    public ChannelInfo selectedChannel;
    /**
     * The listener is created with the fragment, before any views exist, and passed to the adapter
     * in onActivityCreated.
     */
    public ChannelAdapter.ItemClickListener itemClickListener = new ChannelBindCallback(this);

    public ChannelBindFragment() {
    }

    // Accessors used by the listener classes of this screen
    public static void accessShowChannel(ChannelBindFragment fragment, int position, ChannelInfo channelInfo) {
        // Static helpers like this one give the listener classes of this screen access to the
        // fragment's state and methods.
        fragment.showChannel(position, channelInfo);
    }

    public static void accessPickImage(ChannelBindFragment fragment) {
        fragment.pickImage();
    }

    public static ChannelInfo getSelectedChannel(ChannelBindFragment fragment) {
        return fragment.selectedChannel;
    }

    public static void accessSelectFirstChannel(ChannelBindFragment fragment) {
        fragment.selectFirstChannel();
    }

    public static void accessHideLoading(ChannelBindFragment fragment) {
        fragment.hideLoading();
    }

    public static void accessRefreshList(ChannelBindFragment fragment) {
        fragment.refreshList();
    }

    public static e.a.a.a.c_2 getContainerHelper(ChannelBindFragment fragment) {
        return fragment.containerHelper;
    }

    public static void accessTakePhoto(ChannelBindFragment fragment) {
        fragment.takePhoto();
    }

    public static ClipboardManager getClipboard(ChannelBindFragment fragment) {
        return fragment.clipboard;
    }

    /**
     * Moves the selected channel from the unbound list to the bound one and hands the adapter the
     * list for the current tab. The add happens whether or not the remove found the channel, and
     * no new channel is selected here.
     */
    public static void markSelectedBound(ChannelBindFragment fragment) {
        fragment.boundChannels.add(fragment.selectedChannel);
        fragment.unboundChannels.remove(fragment.selectedChannel);
        if (fragment.currentTab == 0) {
            fragment.adapter.setChannels(fragment.boundChannels);
        } else {
            fragment.adapter.setChannels(fragment.unboundChannels);
        }
    }

    public static void accessBindChannel(ChannelBindFragment fragment, String bindUrl, String channelId) {
        fragment.bindChannel(bindUrl, channelId);
    }

    /**
     * Partitions the query results by the answer M.f gives for each channel id, keeping the result
     * order within each list. Only the adapter is refreshed here; the detail pane keeps whatever
     * channel it showed.
     */
    public static void splitChannels(ChannelBindFragment fragment, List list) {
        fragment.boundChannels.clear();
        fragment.unboundChannels.clear();
        for (int i = 0; i < list.size(); i++) {
            ChannelInfo info = (ChannelInfo) list.get(i);
            // M.f reports whether the channel is already bound
            if (M.f(info.getChannelId())) {
                fragment.boundChannels.add(info);
            } else {
                fragment.unboundChannels.add(info);
            }
        }
        fragment.refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bus and clipboard registrations of onActivityCreated.
        EventBus.getDefault().unregister(this);
        this.clipboard.removePrimaryClipChangedListener(this.clipboardListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: the views must be found before loadChannels runs, because loadChannels
     * makes loadingView visible straight away.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.indicator = this.getView().findViewById(R.id.magic_indicator);
        e.a.a.a.b.a.b_2 commonNavigator = new e.a.a.a.b.a.b_2(this.getActivity());
        commonNavigator.setAdapter(new ChannelTabAdapter(this));
        this.indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new DpDrawable(this));
        this.containerHelper.a.add(this.indicator);
        // Starts on tab 1, the unbound list, matching the initial value of currentTab.
        this.containerHelper.c(1);
        this.recyclerView = this.getView().findViewById(R.id.channel_list);
        this.channelIcon = this.getView().findViewById(R.id.channel_icon);
        this.taxView = this.getView().findViewById(R.id.tax_view);
        this.newUserView = this.getView().findViewById(R.id.new_user_view);
        this.invateView = this.getView().findViewById(R.id.invate_view);
        this.stateView = this.getView().findViewById(R.id.state_view);
        this.qrImage = this.getView().findViewById(R.id.qr_image);
        this.helpView = this.getView().findViewById(R.id.help_view);
        this.channelName = this.getView().findViewById(R.id.channel_name);
        this.boundIcon = this.getView().findViewById(R.id.bound_icon);
        this.loadingView = this.getView().findViewById(R.id.loading_view);
        // Hidden here, then shown again by loadChannels a few lines below, so it is visible only
        // while a query is in progress.
        this.loadingView.setVisibility(View.GONE);
        this.channelBind = this.getView().findViewById(R.id.channel_bind);
        this.bindLayout = this.getView().findViewById(R.id.bind_layout);
        this.congratView = this.getView().findViewById(R.id.congrat);
        this.channelInfoLayout = this.getView().findViewById(R.id.channel_info_layout);
        this.boundLayout = this.getView().findViewById(R.id.bound_layout);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.adapter = new ChannelAdapter(this.itemClickListener);
        this.recyclerView.setAdapter(this.adapter);
        this.qrImage.setOnClickListener(this);
        this.helpView.setOnClickListener(this);
        this.channelBind.setOnClickListener(this);
        this.getView().findViewById(R.id.app_exception).setOnClickListener(this);
        this.loadChannels();
        EventBus.getDefault().register(this);
        // The listener added here is removed in onDestroyView, which needs this field to be set,
        // so onActivityCreated must have run before the view is destroyed.
        this.clipboard = (ClipboardManager)this.getActivity().getSystemService("clipboard");
        this.clipboardListener = new ClipboardListener(this);
        this.clipboard.addPrimaryClipChangedListener(this.clipboardListener);
    }

    /**
     * Each call starts a new query for the "ChannelInfo" class and shows the loading view. The
     * callback gets a main-looper handler, and errors go to ParseErrorHandler.
     */
    public final void loadChannels() {
            this.loadingView.setVisibility(View.VISIBLE);
            ParseErrorHandler errorHandler = new ParseErrorHandler(this);
            ParseQuery<ChannelInfo> query = new ParseQuery("ChannelInfo");
            Handler uiHandler = new Handler(Looper.getMainLooper());
            ChannelQueryCallback cb = new ChannelQueryCallback(errorHandler, uiHandler);
            ParseQuery.State state = query.builder.build();
            Task task;
            // A cache-then-network policy that does not read the local datastore takes the
            // two-stage path; every other state runs as one task backed by a TaskCompletionSource.
            if (state.cachePolicy == ParseQuery.CachePolicy.CACHE_THEN_NETWORK && !state.isFromLocalDatastore) {
                task = query.doCacheThenNetwork(state, cb, new ParseQuery$2(query));
            } else {
                TaskCompletionSource taskSource = new TaskCompletionSource();
                task = query.perform(new ParseQuery$3(query, state, taskSource), taskSource);
            }
            // Both paths end with the same task-and-callback pair handed to M.a.
            M.a(task, cb);

    }

    public final void hideLoading() {
        // Fades the loading view from fully opaque to fully transparent over 500 ms;
        // LoadingFadeListener receives the animation's callbacks.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        this.loadingView.startAnimation(animation);
        animation.setAnimationListener(new LoadingFadeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_channel_bind, container, false);
    }

    /**
     * Resets every detail view to GONE and then picks one of three layouts: the empty state for
     * tab 0, the empty state with the all-bound text for tab 1, or the full details of
     * channelInfo. The pos argument is not read.
     */
    public final void showChannel(int pos, ChannelInfo channelInfo) {
        this.selectedChannel = channelInfo;
        // Without an attached activity there are no views to update, and Glide.with(this) below
        // needs the fragment attached.
        if(this.getActivity() == null)
            return;
        this.taxView.setVisibility(View.GONE);
        this.newUserView.setVisibility(View.GONE);
        this.invateView.setVisibility(View.GONE);
        this.helpView.setVisibility(View.GONE);
        this.qrImage.setVisibility(View.GONE);
        this.stateView.setVisibility(View.GONE);
        this.boundIcon.setVisibility(View.GONE);
        this.channelBind.setVisibility(View.GONE);
        this.channelIcon.setVisibility(View.GONE);
        this.channelInfoLayout.setVisibility(View.GONE);
        this.channelName.setVisibility(View.GONE);
        this.bindLayout.setVisibility(View.GONE);
        // The two null cases differ only in the tab-1 branch setting the congratulation text. The
        // tab-0 branch leaves congratView as it was.
        if(this.currentTab == 0 && channelInfo == null) {
            this.channelBind.setVisibility(View.VISIBLE);
            this.bindLayout.setVisibility(View.VISIBLE);
            this.boundLayout.setVisibility(View.GONE);
        } else if(this.currentTab == 1 && channelInfo == null) {
            this.channelBind.setVisibility(View.VISIBLE);
            this.bindLayout.setVisibility(View.VISIBLE);
            this.congratView.setText("赞！\n您已经绑定了所有渠道");
            this.boundLayout.setVisibility(View.GONE);
        } else {
            this.boundLayout.setVisibility(View.VISIBLE);
            this.channelName.setVisibility(View.VISIBLE);
            this.channelInfoLayout.setVisibility(View.VISIBLE);
            this.channelName.setText(channelInfo.getChannelName());
            this.channelIcon.setVisibility(View.VISIBLE);
            // Crops the icon to fill its view, then rounds the corners with a radius of 10 px.
            RequestOptions mRequestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10));
            Glide.with(this).load(Uri.parse(channelInfo.getChannelIcon())).apply(mRequestOptions).into(this.channelIcon);
            // Each optional field is shown only when it holds text, so a null or empty tax,
            // new-user or invite string leaves its view hidden.
            if(!TextUtils.isEmpty(channelInfo.getTax())) {
                this.taxView.setVisibility(View.VISIBLE);
                this.taxView.setText(channelInfo.getTax());
            }

            if(!TextUtils.isEmpty(channelInfo.getNewUser())) {
                this.newUserView.setVisibility(View.VISIBLE);
                this.newUserView.setText(channelInfo.getNewUser());
            }

            if(!TextUtils.isEmpty(channelInfo.getInvate())) {
                this.invateView.setVisibility(View.VISIBLE);
                this.invateView.setText(channelInfo.getInvate());
            }

            // A bound channel shows only the bound badge. An unbound one gets binding instructions
            // and the help link instead.
            if(M.f(channelInfo.getChannelId())) {
                this.boundIcon.setVisibility(View.VISIBLE);
            } else {
                String bindHint;
                // Bound type "1" means binding by a copied link, so the QR button is made
                // INVISIBLE, which keeps its layout space, instead of being removed. Any other
                // type asks for a QR image upload. A null bound type would throw here.
                if(channelInfo.getBoundType().equals("1")) {
                    this.qrImage.setVisibility(View.INVISIBLE);
                    bindHint = "复制您在" + channelInfo.getChannelName() + "生成的链接打开示例应用自动绑定";
                    this.stateView.setText(bindHint);
                } else {
                    bindHint = "上传您在" + channelInfo.getChannelName() + "的邀请注册二维码图片";
                    this.stateView.setText(bindHint);
                    this.qrImage.setVisibility(View.VISIBLE);
                }

                this.helpView.setVisibility(View.VISIBLE);
                this.stateView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Delivered on the main thread because the handler updates views through loadChannels and the
     * indicator.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLoginEvent(SelectionEvent event) {
        // An off-state event forces the unbound tab before the reload. Every event, of any value,
        // reloads the channel list.
        if(SelectionEvent.STATE_OFF.equals(event.value)) {
            this.containerHelper.c(1);
            this.currentTab = 1;
        }
        this.loadChannels();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.qr_image:
                // Without a logged-in user, a login prompt opens instead of the image picker.
                if(ParseUser.getCurrentUser() == null) {
                    AlertDialog.Builder loginBuilder = new AlertDialog.Builder(this.getActivity());
                    loginBuilder.setTitle("登录");
                    loginBuilder.setMessage("登录后进行绑定来快速出单吧");
                    NoopClickListener cancelListener = new NoopClickListener(this);
                    loginBuilder.setNegativeButton("取消", cancelListener);
                    LoginClickListener loginListener = new LoginClickListener(this);
                    loginBuilder.setPositiveButton("登录", loginListener);
                    // The photo-source dialog opens only when all three M.a permission checks
                    // pass. Otherwise the three permissions are requested together under request
                    // code 103.
                    loginBuilder.show();
                } else if(M.a(this.getActivity(), new String[]{"android.permission.CAMERA"}) && M.a(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) && M.a(this.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                    AlertDialog.Builder pickBuilder = new AlertDialog.Builder(this.getActivity());
                    pickBuilder.setTitle("选择照片");
                    String[] items = new String[]{"拍照", "相册"};
                    ConfirmClickListener itemListener = new ConfirmClickListener(this);
                    pickBuilder.setItems(items, itemListener);
                    pickBuilder.setNegativeButton("取消", null);
                    pickBuilder.create().show();
                } else {
                   String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                    ActivityCompat.requestPermissions(this.getActivity(), permissions, 103);
                }
                break;
            // The bind button and the app_exception view both just toggle the tab.
            case R.id.channel_bind:
            case R.id.app_exception:
                this.switchTab();
                break;
            case R.id.help_view:
                // The help screen reads the channel from a static field, so it must be set before
                // the activity starts.
                HelpActivity.channelInfo = this.selectedChannel;
                Intent intent1 = new Intent(this.getActivity(), HelpActivity.class);
                this.startActivity(intent1);
                break;
        }

    }

    public final void pickImage() {
        // Opens the system picker for images in external media; the result comes back to
        // onActivityResult under 1114.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.startActivityForResult(intent, 1114);
    }

    /**
     * Builds a camera-capture intent that writes into a file from M.d and wraps it in a chooser.
     * If M.d throws, the failure toast is shown and nothing is started.
     */
    public final void takePhoto() {
        Intent galleryIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = null;
        try {
            photoFile = M.d();
            galleryIntent.putExtra("PhotoPath", this.photoPath);
        } catch (Exception e) {
            ToastUtil.getInstance(this.getActivity()).show("绑定失败，请重试");
            return;
        }

        // A null file leaves the chooser with no inner intent. A non-null file records its path
        // for onActivityResult and passes it as the capture output URI.
        if(photoFile != null) {
            this.photoPath = photoFile.getAbsolutePath();
            galleryIntent.putExtra("output", Uri.fromFile(photoFile));
        } else {
            galleryIntent = null;
        }

        Intent pickIntent = new Intent("android.intent.action.CHOOSER");
        pickIntent.putExtra("android.intent.extra.INTENT", galleryIntent);
        pickIntent.putExtra("android.intent.extra.TITLE", "Image Chooser");
        // 1113 marks the chooser result, handled in onActivityResult.
        this.startActivityForResult(pickIntent, 1113);
    }

    /**
     * selectFirstChannel chooses the tab again from the list contents and points the adapter at
     * its list. A switch to tab 0 therefore lasts only while there are no unbound channels.
     */
    public final void switchTab() {
        // Going back to tab 1 refreshes the list before selectFirstChannel runs. Both branches end
        // in selectFirstChannel, which can override the tab just set.
        if(this.currentTab == 0) {
            this.containerHelper.c(1);
            this.currentTab = 1;
            this.refreshList();
            this.selectFirstChannel();
        } else {
            this.containerHelper.c(0);
            this.currentTab = 0;
            this.selectFirstChannel();
        }

    }

    /**
     * The unbound tab wins whenever it has at least one channel, and the first entry of the chosen
     * list is shown, or the empty state when both lists are empty.
     */
    public final void selectFirstChannel() {
        // The tab is chosen from the list sizes alone, so the current tab is ignored. For example,
        // with 2 unbound and 5 bound channels the result is tab 1 showing the first unbound
        // channel.
        if(this.unboundChannels.size() > 0) {
            this.currentTab = 1;
            this.containerHelper.c(1);
        } else {
            this.currentTab = 0;
            this.containerHelper.c(0);
        }
        // Only the bound list can be empty at this point; tab 1 is chosen only when
        // unboundChannels has at least one entry, so get(0) below cannot go out of range.
        if(this.currentTab == 0) {
            this.showChannel(0, this.boundChannels.isEmpty() ? null : this.boundChannels.get(0));
        } else {
            this.showChannel(0, this.unboundChannels.get(0));
        }
        // Runs after the tab decision so the adapter shows the list for the final tab.
        this.refreshList();

    }

    /**
     * Points the adapter at the list for currentTab; any tab value other than 0 counts as the
     * unbound tab.
     */
    public final void refreshList() {
        if(this.currentTab == 0) {
            this.adapter.setChannels(this.boundChannels);
        } else {
            this.adapter.setChannels(this.unboundChannels);
        }

    }

    /**
     * Loads the image at reduced size, decodes it with ZXing, and passes the text to bindChannel
     * with the selected channel's id. Any decode failure, including one thrown by ZXing, ends in
     * the failure toast.
     */
    public final void decodeQrCode(String qrCodeFilePath) {
        Result result = null;
        // Logs an analytics event for a photo-based bind attempt before any decoding starts.
        MobclickAgent.onEvent(this.getActivity(), AppConstants.BIND_EVENT_ID, "bound_photo");
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the image size into opts and returns no bitmap; the second
        // decode uses that height to pick a sample size.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(qrCodeFilePath, opts);
        opts.inJustDecodeBounds = false;
        // The target height is about 400 px: a 1000 px tall image gives 2.5, cut to 2, so it
        // decodes at about 500 px. Any image under 400 px gives 0, which is raised to 1 for full
        // size. BitmapFactory rounds other values down to a power of two.
        int sampleSize = (int)((float)opts.outHeight / 400.0F);
        if(sampleSize <= 0) {
            sampleSize = 1;
        }

        opts.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(qrCodeFilePath, opts);
        MultiFormatReader multiReader = new MultiFormatReader();
        Hashtable hints = new Hashtable(2);
        Vector decodeFormats = new Vector();
        if(decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            // The new vector is always empty at this check, so the reader is always limited to the
            // formats gathered from these three b_2 sets.
            decodeFormats.addAll(d.h.a.c.b_2.b);
            decodeFormats.addAll(d.h.a.c.b_2.c);
            decodeFormats.addAll(d.h.a.c.b_2.d_4);
        }

        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiReader.setHints(hints);

        try {
            // The decoded bitmap is wrapped in d.h.a.b.b_2, binarized with HybridBinarizer, and
            // read with the hints set above; a null bitmap from a bad file fails inside this try.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new d.h.a.b.b_2(bitmap)));
            result = multiReader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(result != null) {
            String rawResult = result.getText();
            Log.d("qr success result ", rawResult);
            // The decoded text is sent as the bind URL for the channel currently selected in the
            // detail pane.
            this.bindChannel(rawResult, getSelectedChannel(this).getChannelId());
        } else {
            ToastUtil.getInstance(this.getActivity()).show("绑定失败，请重试");
            Log.d("qr failed ", "failed");
        }

    }

    /**
     * Gets the current session token first; only on success does it call the "boundChannel" cloud
     * function with the channel id and URL. The outcome goes to BindResultCallback through M.a.
     */
    public final void bindChannel(final String bindUrl, String channelId) {
        Map params = new HashMap();
        params.put("channelId", channelId);
        params.put("url", bindUrl);
        BindResultCallback cb = new BindResultCallback(this);
        M.a(ParseUser.getCurrentSessionTokenAsync().onSuccessTask(new ParseCloud$1("boundChannel", params)), cb);
    }

    /**
     * Turns the result of the chooser (1113) or gallery pick (1114) into a file path and decodes
     * it. Results that were not RESULT_OK (-1), or that have another request code, leave the path
     * null, and nothing is decoded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String resultPath = null;
        String originalPath = null;
        int currentapiVersion = Build.VERSION.SDK_INT;

        try {
            // A camera capture that writes to the output URI may return no data, so the path saved
            // by takePhoto is used instead.
            if(requestCode == 1113 && resultCode == -1) {
                if(data != null && data.getDataString() != null) {
                    originalPath = data.getDataString();
                } else {
                    originalPath = this.photoPath;
                }
            } else if(requestCode == 1114 && resultCode == -1) {
                // The "_data" column of MediaStore holds the file system path of the picked image.
                String[] projection = new String[]{"_data"};
                if(data == null) {
                    return;
                }

                Uri uri = data.getData();
                if(uri == null) {
                    return;
                }

                // A null cursor or a missing column throws here; the outer catch turns that into
                // the failure toast.
                Cursor cursor = this.getActivity().getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String filePath = cursor.getString(columnIndex);
                    originalPath = filePath;
                } finally {
                    // Runs even when reading the row fails, so the cursor is always closed once it
                    // exists.
                    cursor.close();
                }
            }

            // Reaching here with no path means a cancelled or unmatched result, so no decode runs
            // and no toast is shown.
            resultPath = originalPath;
            if(resultPath != null) {
                this.decodeQrCode(resultPath);
            }
        } catch (Exception e) {
            // Any exception from reading the result or decoding the image ends in the same failure
            // toast.
            ToastUtil.getInstance(this.getActivity()).show("绑定失败，请重试");
        }

    }
}
