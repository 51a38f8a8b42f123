/*
 * Pairs a fragment with the page being requested, so the success handler can update that fragment
 * and store the page.
 */
package app.product.ui;

import app.product.net.RequestTarget;

public class PageRequest implements RequestTarget{
    public final ProductListFragment fragment;
    public final int page;

    public PageRequest(ProductListFragment fgm,int page){
        this.fragment=fgm;
        this.page=page;
    }
}
