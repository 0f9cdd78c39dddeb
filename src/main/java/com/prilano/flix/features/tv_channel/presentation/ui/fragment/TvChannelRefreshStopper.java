/*
 * Runnable that stops the spinner of the fragment's swipe-refresh layout. Both action branches do
 * the same thing.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment;


import app.databinding.FragmentTvChannelBinding;

public final class TvChannelRefreshStopper implements Runnable {

    public final int action;
    public final TvChannelFragment fragment;


    public TvChannelRefreshStopper(TvChannelFragment fragment,int action) {
        this.action=action;
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        switch (this.action){
            case 0:
                // The binding is read when the runnable runs, not when it was created, so it sees
                // the fragment's current binding. If that binding is null, the run does nothing.
                FragmentTvChannelBinding binding=fragment.binding;
                if (binding!=null){
                    binding.swipeRefreshLayout.setRefreshing( false);
                }
                break;
            default:
                FragmentTvChannelBinding binding2=fragment.binding;
                if (binding2!=null){
                    binding2.swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }
}
