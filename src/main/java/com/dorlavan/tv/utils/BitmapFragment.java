/*
 * Fragment that fills a ListView with goods and their images. onCreateView injects the views and
 * sets the shared BitmapUtils's loading and failure images, pixel format and size limit. It then
 * attaches a GoodsAdapter2 and sends the goods request, whose result goes to a GoodsListListener
 * that holds this fragment. CustomBitmapLoadCallBack hands each loaded bitmap to fadeInBitmap.
 */
package com.dorlavan.tv.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.m.rabbit.DataProvider;
import com.m.rabbit.constant.ShopUrlFactory;
import com.dorlavan.tv.ImageActivity;
import com.dorlavan.tv.R;

import java.util.HashMap;

/**
 * Lists goods images loaded through the shared BitmapUtils; tapping a row opens ImageActivity with
 * that item as "url".
 */
public class BitmapFragment extends Fragment {

    GoodsAdapter2 adapter;

    /**
     * Static and public, it points at the process-wide instance from BitmapHelp, so the settings
     * made below reach every holder of that instance.
     */
    public static BitmapUtils bitmapUtils;

    /**
     * One transparent start layer shared by every fade.
     */
    private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(android.graphics.Color.TRANSPARENT);

    @ViewInject(R.id.list_view)
    private ListView listView;

    private HashMap<String, Integer> positions = new HashMap<String, Integer>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ashop_bitmap_fragment, container, false);
        // Must run before listView is touched: the @ViewInject field stays null until then, and
        // the @OnItemClick handler is bound here too.
        ViewUtils.inject(this, view);

        bitmapUtils = BitmapHelp.getBitmapUtils(getActivity().getApplicationContext());
        bitmapUtils.configDefaultLoadingImage(R.drawable.default_image);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_image);
        // RGB_565 uses two bytes per pixel instead of four but drops alpha.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        // Decoded bitmaps are capped at the screen size scaled down by three.
        bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(getActivity()).scaleDown(3));

        adapter = new GoodsAdapter2(this, inflater.getContext());
        listView.setAdapter(adapter);
        loadGoods();

        return view;
    }

    private void loadGoods() {
        String url = ShopUrlFactory.getGoodsByType(1, 1000000, "11110017", 1, "", "", "");

        // GoodsListTypeToken gives the listener the generic list type it is built with; the
        // listener also receives this fragment.
        DataProvider.getInstance().getData(url, false, new GoodsListListener(this, new GoodsListTypeToken().getType()));
    }

    @OnItemClick(R.id.list_view)
    public void onImageItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra("url", adapter.getItem(position).toString());
        getActivity().startActivity(intent);
    }

    /**
     * Wraps the bitmap in a two-layer TransitionDrawable and cross-fades from transparent to it
     * over 500 ms, so the image does not appear all at once.
     */
    final void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
        final TransitionDrawable td =
                new TransitionDrawable(new Drawable[]{
                        TRANSPARENT_DRAWABLE,
                        new BitmapDrawable(imageView.getResources(), bitmap)
                });

        imageView.setImageDrawable(td);
        td.startTransition(500);
    }

    public static class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {

        /**
         * The fragment whose fadeInBitmap shows each loaded bitmap.
         */
        final BitmapFragment fragment;
        private final GoodsViewHolder holder;

        public CustomBitmapLoadCallBack(BitmapFragment fragment, GoodsViewHolder holder) {
            this.fragment = fragment;
            this.holder = holder;
        }

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                    BitmapDisplayConfig config, BitmapLoadFrom from) {
            // Replaces the default display, so every completed load fades in whatever source it
            // came from.
            this.fragment.fadeInBitmap(container, bitmap);
        }

        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, final long total, final long current) {
        }
    }

}
