/*
 * Turns inflated layout roots into their data-binding objects. A static table maps eight layout
 * resource ids to local codes 1 to 8, and getDataBinder checks the root's tag against the exact
 * tag string expected for that code before building the matching binding class. For codes 1, 2, 7
 * and 8 it also collects child views with mapBindings, clears a container tag, attaches the
 * binding to the root, marks it dirty and requests a rebind. Layouts missing from the table yield
 * null. collectDependencies names the androidx base-adapters mapper as the one dependency.
 */
package com.prilano.flix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binder.BinderMapper;
import binder.BindingBase;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import layouts.CategoryVideoItemBinding;
import layouts.HomeVideoItemBinding;
import layouts.HomeVideoItemCategoryBinding;
import layouts.ItemCategoryBinding;
import layouts.ItemChannelBinding;
import layouts.ItemRecommendedChannelBinding;
import layouts.MoreVideoItemCategoryBinding;
import layouts.SearchVideoItemBinding;

import strings.StringJoins;

public class DataBinderMapperImpl extends BinderMapper {
    /**
     * Maps a layout resource id to a local code from 1 to 8. SparseIntArray.get returns 0 for ids
     * that are absent, and both lookup methods treat any value of 0 or less as a layout they do
     * not handle.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 8 matches the eight entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(8);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.category_video_item, 1);
        layoutIds.put(R.layout.home_video_item, 2);
        layoutIds.put(R.layout.home_video_item_category, 3);
        layoutIds.put(R.layout.item_category, 4);
        layoutIds.put(R.layout.item_channel, 5);
        layoutIds.put(R.layout.item_recommended_channel, 6);
        layoutIds.put(R.layout.more_video_item_category, 7);
        layoutIds.put(R.layout.search_video_item, 8);
    }

    @Override
    public final List collectDependencies() {
        // Returns a one-element list holding the androidx base-adapters mapper.
        ArrayList<BinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingBase getDataBinderForViews(int layoutId, View[] views) {
        // Returns null for an empty array, for a layout not in the table, or when the first view
        // already carries a tag. Only a known layout whose first view has no tag throws. No
        // binding is ever built from a views array here.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final BindingBase getDataBinder(View view, int layoutResID) {
        // Example: item_channel maps to 5, so a root tagged exactly "layout/item_channel_0" yields
        // new ItemChannelBinding(view), and any other tag throws IllegalArgumentException naming
        // the received tag.
        int localizedLayoutId = layoutIds.get(layoutResID);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root of a known layout with no tag throws rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    if (!"layout/category_video_item_0".equals(tag)) {
                        throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for category_video_item is invalid. Received: "));
                    }
                    // Collects 4 views using the binding's viewIds table. As the casts show, slot
                    // 0 is the container, 1 the rounded image, 2 the progress bar and 3 the plain
                    // image.
                    Object[] categoryViews = BindingBase.mapBindings(view, 4, CategoryVideoItemBinding.viewIds);
                    CategoryVideoItemBinding categoryBinding = new CategoryVideoItemBinding(view, (RoundedImageView) categoryViews[1], (RelativeLayout) categoryViews[0], (ImageView) categoryViews[3], (ProgressBar) categoryViews[2]);
                    // dirtyFlags starts at -1 (every bit set) while the binding is wired up. It is
                    // then narrowed to 1 under the binding's monitor, and only after that is
                    // requestRebind called.
                    categoryBinding.dirtyFlags = -1;
                    categoryBinding.itemContainer.setTag((Object) null);
                    // Storing the binding under the R.id.dataBinding key leaves the root's plain
                    // tag untouched and lets getTag(R.id.dataBinding) find the binding from the
                    // view.
                    view.setTag(R.id.dataBinding, categoryBinding);
                    synchronized (categoryBinding) {
                        categoryBinding.dirtyFlags = 1;
                    }
                    categoryBinding.requestRebind();
                    return categoryBinding;
                case 2:
                    if (!"layout/home_video_item_0".equals(tag)) {
                        throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for home_video_item is invalid. Received: "));
                    }
                    // Follows the same steps as case 1, with HomeVideoItemBinding and the same
                    // slot order.
                    Object[] homeViews = BindingBase.mapBindings(view, 4, HomeVideoItemBinding.viewIds);
                    HomeVideoItemBinding homeBinding = new HomeVideoItemBinding(view, (RoundedImageView) homeViews[1], (RelativeLayout) homeViews[0], (ImageView) homeViews[3], (ProgressBar) homeViews[2]);
                    homeBinding.dirtyFlags = -1;
                    homeBinding.itemContainer.setTag((Object) null);
                    view.setTag(R.id.dataBinding, homeBinding);
                    synchronized (homeBinding) {
                        homeBinding.dirtyFlags = 1;
                    }
                    homeBinding.requestRebind();
                    return homeBinding;
                case 3:
                    // Codes 3 to 6 build their binding straight from the root view, with no child
                    // mapping, dirty-flag setup or rebind request here.
                    if ("layout/home_video_item_category_0".equals(tag)) {
                        return new HomeVideoItemCategoryBinding(view);
                    }
                    throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for home_video_item_category is invalid. Received: "));
                case 4:
                    if ("layout/item_category_0".equals(tag)) {
                        return new ItemCategoryBinding(view);
                    }
                    throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for item_category is invalid. Received: "));
                case 5:
                    if ("layout/item_channel_0".equals(tag)) {
                        return new ItemChannelBinding(view);
                    }
                    throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for item_channel is invalid. Received: "));
                case 6:
                    if ("layout/item_recommended_channel_0".equals(tag)) {
                        return new ItemRecommendedChannelBinding(view);
                    }
                    throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for item_recommended_channel is invalid. Received: "));
                case 7:
                    if (!"layout/more_video_item_category_0".equals(tag)) {
                        throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for more_video_item_category is invalid. Received: "));
                    }
                    // Maps 3 views. Slot 0 is a LinearLayout whose tag is cleared, and slots 1 and
                    // 2 are the TextView and RecyclerView handed to the binding.
                    Object[] moreViews = BindingBase.mapBindings(view, 3, MoreVideoItemCategoryBinding.viewIds);
                    MoreVideoItemCategoryBinding moreBinding = new MoreVideoItemCategoryBinding(view, (TextView) moreViews[1], (RecyclerView) moreViews[2]);
                    moreBinding.dirtyFlags = -1;
                    ((LinearLayout) moreViews[0]).setTag((Object) null);
                    // Unlike the other mapped cases, the binding attaches itself to the root
                    // through setRootTag rather than a direct setTag(R.id.dataBinding, ...) here.
                    moreBinding.setRootTag(view);
                    synchronized (moreBinding) {
                        moreBinding.dirtyFlags = 1;
                    }
                    moreBinding.requestRebind();
                    return moreBinding;
                case 8:
                    if (!"layout/search_video_item_0".equals(tag)) {
                        throw new IllegalArgumentException(StringJoins.withPrefix(tag, "The tag for search_video_item is invalid. Received: "));
                    }
                    // Follows the same steps as case 1, with SearchVideoItemBinding.
                    Object[] searchViews = BindingBase.mapBindings(view, 4, SearchVideoItemBinding.viewIds);
                    SearchVideoItemBinding searchBinding = new SearchVideoItemBinding(view, (RoundedImageView) searchViews[1], (RelativeLayout) searchViews[0], (ImageView) searchViews[3], (ProgressBar) searchViews[2]);
                    searchBinding.dirtyFlags = -1;
                    searchBinding.itemContainer.setTag((Object) null);
                    view.setTag(R.id.dataBinding, searchBinding);
                    synchronized (searchBinding) {
                        searchBinding.dirtyFlags = 1;
                    }
                    searchBinding.requestRebind();
                    return searchBinding;
            }
        }
        // Reached only when the layout id is not in the table.
        return null;
    }
}
