/*
 * Minimal playback screen for one goods item. onCreate reads the "goods" extra and then calls
 * findViews, which binds the player and four scroller images and gives the player a MediaInfo
 * built from the goods' first video.
 */
package com.dorlavan.tv;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.bean.MediaInfo;
import com.m.rabbit.play.MSurfaceView;
import com.dorlavan.tv.view.ScrollerView;

public class PlayActivity2 extends RootActivity
{

    private MSurfaceView player;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;
    private ScrollerView scroller;
    private Goods goods;
    private RelativeLayout rootLayout;
    private ImageView imageFour;

    @Override
    protected void findViews()
    {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_play2_root);
        player = (MSurfaceView) findViewById(R.id.activity_play2_player);
        imageOne = (ImageView) findViewById(R.id.scroller_one);
        imageTwo = (ImageView) findViewById(R.id.scroller_two);
        imageFour = (ImageView) findViewById(R.id.scroller_four);
        imageThree = (ImageView) findViewById(R.id.scroller_three);
        scroller = (ScrollerView) findViewById(R.id.activity_play2_scroller);
        // The player is destroyed together with the view and scales frames in RATIO mode.
        player.setDestoryPlayerWhenDestroy(true);
        player.setRatioMode(MSurfaceView.RATIO);
        player.setMediaInfo(new MediaInfo(goods.getVideoFirst()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play2);
        // This must come before findViews, which dereferences goods; an intent without the extra
        // causes a NullPointerException there.
        goods = (Goods) getIntent().getSerializableExtra("goods");
        findViews();
    }
}
