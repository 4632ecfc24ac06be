/*
 * Full-screen playback of one goods item, with overlays for price details and a QR code. onCreate
 * binds the views; init then reads the "goods" extra, configures the player from it and requests
 * the category list when no goods came with the intent. dispatchKeyEvent routes remote keys: LEFT
 * and RIGHT go to a lazily created SeekBarWindow unless the QR panel is shown, CENTER or ENTER
 * opens the QR panel, and back closes the panel and resumes PlayControl. Pausing releases the
 * shared PlayControl and finishes the activity, so each visit starts a new instance.
 */
package com.dorlavan.tv;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m.rabbit.DataProvider;
import com.m.rabbit.app.RootActivity;
import com.m.rabbit.ashop.Goods;
import com.m.rabbit.ashop.GoodsType;
import com.m.rabbit.bean.ImgParas;
import com.m.rabbit.bean.MediaInfo;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.play.MSurfaceView;
import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.ActUtils;
import com.m.rabbit.utils.LLog;
import com.dorlavan.tv.adapter.ClassAdapter;
import com.dorlavan.tv.view.GalleryFlow;
import com.dorlavan.tv.view.SeekBarWindow;
import com.dorlavan.tv.view.VerticalScrollerView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 播放界面
 *
 */
public class PlayActivity extends RootActivity
{

    /**
     * Log tag built from the class for LLog calls.
     */
    private static final String TAG = LLog.makeTag(PlayActivity.class);

    BaseAdapter adapter;
    GalleryFlow goodsGallery;

    /**
     * Does nothing for null goods; otherwise the goods travels as a Serializable under "goods",
     * which init reads back.
     */
    public static void goToPlay(Context context, Goods goods)
    {
        if (goods != null)
        {
            Bundle b = new Bundle();
            b.putSerializable("goods", goods);
            ActUtils.launchActivity(context, PlayActivity.class, b);
        }
    }

    private HashMap<String, ArrayList<Goods>> goodsCache;

    private MSurfaceView playerView;

    /**
     * setDetail uses its detailId as the detail panel background, so it must be set before
     * setDetail runs.
     */
    public GoodsType mCurrentClass;
    /**
     * Set from the intent in init and replaced by setDetail; updateSummary, initPlayer, onResume
     * and showQrCode each check it for null.
     */
    public Goods mCurrentGoods;

    private TextView detailName;
    private TextView detailCode;
    private TextView originalPriceView;
    private LinearLayout priceLayout;

    public ProgressBar goods_progressbar;

    private ImageView iconView1;

    private ImageView iconView2;

    private ImageView iconView3;

    private ImageView iconView4;

    private ImageView iconView5;

    private ImageView iconView6;

    private ImageView iconView7;

    private ImageView iconView8;

    private ImageView iconView9;

    private View qrPanel;
    private ImageView qrImage;
    private View detailView;

    /**
     * Fills the summary texts from mCurrentGoods and does nothing while it is null.
     */
    private void updateSummary()
    {
        if (mCurrentGoods != null)
        {
            summaryName.setText("名称：" + mCurrentGoods.gName);
            summaryCode.setText("编号：" + mCurrentGoods.gNo);

            // valueOf goes through Double.toString, so 2.675 rounds half-up to 2.68; doubleValue
            // then drops trailing zeros, so 12.50 prints as ￥12.5.
            BigDecimal bd = BigDecimal.valueOf(mCurrentGoods.currentPrice);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            double price = bd.doubleValue();
            summaryPrice.setText("￥" + price);
        }
    }

    private void showPrice(double price, LinearLayout priceLayout)
    {
        // The text comes from Double.toString, so a price such as 12.5 yields the characters '1',
        // '2', '.', '5', one image per character.
        String p = price + "";
        // Cleared first so that each call replaces the earlier digits instead of appending to
        // them.
        priceLayout.removeAllViews();
        char[] cArray = p.toCharArray();
        for (int i = 0; i < cArray.length; i++)
        {
            ImageView img = createDigitView();
            priceLayout.addView(img);
            // addView must come first: the inflated view has no layout params until LinearLayout
            // assigns its defaults, which are MarginLayoutParams, so the cast holds.
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            int imgw =
                    params.width = getResources().getDimensionPixelSize(
                            R.dimen.play_detail_number_w);
            params.height = getResources().getDimensionPixelSize(
                    R.dimen.play_detail_number_h);
            // Each digit after the first overlaps the one before it by a third of its width; with
            // a width of 30 px the left margin is -10.
            if (i > 0)
            {
                params.leftMargin = -imgw / 3;
            }
            img.setLayoutParams(params);
            try
            {
                // Assumes that the drawables for 0 to 9 have consecutive ids starting at
                // play_detail_number_0, so the digit 7 maps to that id + 7.
                int code = R.drawable.play_detail_number_0;
                img.setImageResource(cArray[i] == '.' ? R.drawable.play_detail_number_point
                        : code + Integer.parseInt(String.valueOf(cArray[i])));
            }
            catch (Exception e)
            {
                // stops at the first character that is neither a digit nor the point
                break;
            }
        }
    }

    private TextView summaryName;
    private TextView summaryCode;
    private TextView summaryPrice;

    private View infoPanel;

    private LinearLayout infoLayout;

    /**
     * Shows the goods progress bar and requests goods for the class by its dictcode; the reply
     * arrives later in PlayGoodsListListener, parsed as the type PlayGoodsListToken describes.
     */
    final void loadGoods(GoodsType gt)
    {
        goods_progressbar.setVisibility(View.VISIBLE);
        String url =
                ShopUrlFactory.getGoodsByType(1, 10, gt.dictcode, 1, "", "", "");
        DataProvider.getInstance().getData(url,
                false,
                new PlayGoodsListListener(this,
                        new PlayGoodsListToken(this).getType()));
    }

    /**
     * Called from init only when the intent carried no goods; the reply goes to
     * PlayGoodsTypeListener.
     */
    private void loadClasses()
    {
        String url = ShopUrlFactory.getClasses();
        DataProvider.getInstance().getData(url,
                false,
                new PlayGoodsTypeListener(this,
                        new PlayGoodsTypeToken(this).getType()));
    }

    /**
     * Rebinds the class scroller only while its container is visible, but always loads the first
     * class's goods, so classList must be non-null and non-empty.
     */
    final void showClasses()
    {
        if (classContainer.getVisibility() == View.VISIBLE)
        {
            classScroller.setAdapter(new ClassAdapter(this, classList), 0);
        }
        loadGoods(classList.get(0));
    }

    /**
     * onDestroy removes messages 0, 1 and 2; setDetail posts message 0 after two seconds.
     */
    private Handler handler = new PlayHandler(this);

    public ProgressBar progressbar;

    private void findInfoViews()
    {
        infoName = (TextView) findViewById(R.id.play_goods_name);
        infoCode = (TextView) findViewById(R.id.play_goods_code);
        infoOriginalPrice = (TextView) findViewById(R.id.play_goods_original_price);
        infoLayout = (LinearLayout) findViewById(R.id.play_info_panel);
        infoPanel = findViewById(R.id.play_summary_detail);
    }

    private void findIconViews()
    {
        iconView1 = (ImageView) findViewById(R.id.play_summary_icon1);
        iconView2 = (ImageView) findViewById(R.id.play_summary_icon2);
        iconView3 = (ImageView) findViewById(R.id.play_summary_icon3);
        iconView4 = (ImageView) findViewById(R.id.play_summary_icon4);
        iconView5 = (ImageView) findViewById(R.id.play_summary_icon5);
        iconView6 = (ImageView) findViewById(R.id.play_summary_icon6);
        iconView7 = (ImageView) findViewById(R.id.play_summary_icon7);
        iconView8 = (ImageView) findViewById(R.id.play_summary_icon8);
        iconView9 = (ImageView) findViewById(R.id.play_summary_icon9);
    }

    private void findQrViews()
    {
        qrPanel = findViewById(R.id.activity_play_qr);
        qrImage = (ImageView) findViewById(R.id.play_qr_image);
        // Hidden at start; showQrCode and onBackPressed toggle it, and dispatchKeyEvent checks it
        // before routing arrow keys.
        qrPanel.setVisibility(View.GONE);
    }

    /**
     * The goods video takes precedence: when mCurrentGoods is set, the "media" extra is replaced
     * by a MediaInfo holding the goods' first video; otherwise the extra is used as it is.
     */
    private void initPlayer()
    {
        MediaInfo mediaInfo = (MediaInfo) getIntent().getSerializableExtra("media");
        if (mCurrentGoods != null)
        {
            mediaInfo = new MediaInfo();
            mediaInfo.setPlay_url(mCurrentGoods.getVideoFirst());
        }
        playerView.setMediaInfo(mediaInfo);
        playerView.setCallBack(new PlayerCallback(this));
    }

    private ImageView coverView;

    private VerticalScrollerView classScroller;

    private View listHolder;

    private ImageView playIcon;

    private View detailPanel;

    private TextView detailHint;

    View classContainer;

    int selectedIndex;

    boolean autoPlay = true;

    boolean goodsLoaded;

    private SeekBarWindow seekWindow;

    private TextView detailHint2;

    private TextView infoName;

    private TextView infoCode;

    private TextView infoOriginalPrice;

    /**
     * Called by onCreate after setContentView, since every lookup needs the inflated layout;
     * findQrViews also hides the QR panel.
     */
    @Override
    protected void findViews()
    {

        playerView = (MSurfaceView) findViewById(R.id.activity_play_player);
        // The player is torn down together with the view and scales frames in RATIO mode.
        playerView.setDestoryPlayerWhenDestroy(true);
        playerView.setRatioMode(MSurfaceView.RATIO);

        progressbar = (ProgressBar) findViewById(R.id.progress_bar);
        goods_progressbar = (ProgressBar) findViewById(R.id.goods_progress_bar);
        coverView = (ImageView) findViewById(R.id.play_cover_image);
        classScroller =
                (VerticalScrollerView) findViewById(R.id.play_class_scroller);

        goodsGallery = (GalleryFlow) findViewById(R.id.play_goods_gallery);

        listHolder = findViewById(R.id.play_goods_list_layout);
        detailPanel = findViewById(R.id.play_goods_detail_layout);
        detailHint = (TextView) findViewById(R.id.play_goods_detail_hint);
        classContainer = findViewById(R.id.play_class_container);
        playIcon = (ImageView) findViewById(R.id.play_pause_icon);

        detailView = findViewById(R.id.activity_play_detail);
        detailName = (TextView) findViewById(R.id.play_goods_name2);
        detailCode = (TextView) findViewById(R.id.play_goods_code2);
        originalPriceView = (TextView) findViewById(R.id.play_goods_original_price2);
        detailHint2 = (TextView) findViewById(R.id.play_goods_detail_hint02);

        summaryName = (TextView) findViewById(R.id.play_summary_name);
        summaryCode = (TextView) findViewById(R.id.play_summary_code);
        summaryPrice = (TextView) findViewById(R.id.play_summary_price);
        priceLayout = (LinearLayout) findViewById(R.id.play_info_price_panel);
        findQrViews();
        findIconViews();
        findInfoViews();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * Order matters: mCurrentGoods must be set before initPlayer reads it, and loadClasses runs
     * only for an intent without goods.
     */
    @Override
    protected void init()
    {
        mCurrentGoods = (Goods) getIntent().getSerializableExtra("goods");
        initPlayer();
        goodsCache = new HashMap<String, ArrayList<Goods>>();
        // Refers to the same list object as App.mClasses, not a copy of it.
        appClasses = App.mClasses;
        if (mCurrentGoods == null)
        {
            loadClasses();
        }

    }

    @Override
    protected void initEvents()
    {
    }

    ArrayList<GoodsType> appClasses;

    ArrayList<GoodsType> classList;
    ArrayList<Goods> goodsList;

    /**
     * With the QR panel open and nothing loading, back closes the panel and resumes PlayControl;
     * otherwise default handling finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        if (!isLoading && qrPanel.getVisibility() == View.VISIBLE)
        {
            qrPanel.setVisibility(View.GONE);
            PlayControl.getInstance().start();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * The steps run in this order because views must exist before init configures the player, and
     * updateSummary needs both the summary views and mCurrentGoods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        findViews();
        initEvents();
        init();
        updateSummary();

    }

    /**
     * Drops pending handler messages 0, 1 and 2 so that none of them is delivered to the destroyed
     * activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(0);
        handler.removeMessages(2);
    }

    /**
     * Releasing PlayControl and then finishing means the screen does not survive a pause; coming
     * back needs a new launch.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        PlayControl.getInstance().release();
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause to track the session.
        MobclickAgent.onResume(this);
        Map<String, String> map = new HashMap<String, String>();
        // Opened without a goods extra (classes are loaded instead) the event has no gNo.
        map.put("gNo", mCurrentGoods != null ? mCurrentGoods.gNo : null);
        // Reports the tvshopdetail event carrying the goods number, with a value of 0.
        MobclickAgent.onEventValue(this, "tvshopdetail", map, 0);
    }

    /**
     * Acts only while the class container is hidden. It switches to goods g, plays its first video
     * through PlayControl, fills and shows the detail panel and posts handler message 0 after 2000
     * ms; mCurrentClass must be non-null for the background.
     */
    protected void setDetail(Goods g)
    {
        if (classContainer.getVisibility() != View.VISIBLE)
        {
            handler.sendEmptyMessageDelayed(0, 2000);
            mCurrentGoods = g;
            playIcon.setVisibility(View.GONE);
            PlayControl.getInstance().playUrl(mCurrentGoods.getVideoFirst());

            detailView.setVisibility(View.VISIBLE);

            detailView.setBackgroundResource(mCurrentClass.detailId);
            detailName.setText(mCurrentGoods.gName);
            detailName.setSelected(true);
            detailCode.setText("商品编号:    " + mCurrentGoods.gNo);
            originalPriceView.setText(mCurrentGoods.originalPrice + "");
            // setFlags replaces every paint flag with strike-through and anti-aliasing, so the
            // original price is drawn crossed out.
            originalPriceView.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            showPrice(mCurrentGoods.currentPrice, priceLayout);
        }
    }

    private ImageView createDigitView()
    {
        return (ImageView) getLayoutInflater().inflate(R.layout.digit_layout,
                null);
    }

    /**
     * Opens the QR panel once: while the panel is visible, or when there is no goods, calls do
     * nothing. DataProvider fetches the image into qrImage.
     */
    final void showQrCode()
    {
        if (qrPanel.getVisibility() != View.VISIBLE && mCurrentGoods != null)
        {
            qrPanel.setVisibility(View.VISIBLE);
            if (qrImage != null)
            {
                DataProvider.getInstance().getImage(qrImage,
                        null,
                        new ImgParas(mCurrentGoods.getQrCodeImg()));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        switch (keyCode)
        {
        // UP and DOWN are only logged and then passed on to default handling.
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            LLog.d(TAG, " up and down ");
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            // While the QR panel is hidden, LEFT and RIGHT key-downs and key-ups go only to the
            // seek window, which is created on first use at the App screen size, and are consumed.
            if (qrPanel.getVisibility() != View.VISIBLE)
            {
                if (seekWindow == null)
                {
                    seekWindow =
                            new SeekBarWindow(this,
                                    App.screenWidth,
                                    App.screenHeight,
                                    null);
                }
                seekWindow.dispatchKeyEvent(event);
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            // Only key-up opens the QR panel, so one press opens it once; the event still goes on
            // to super.
            if (action == KeyEvent.ACTION_UP)
            {
                showQrCode();
            }
            break;
        default:
            break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * When true, back skips closing the QR panel and goes straight to default handling.
     */
    boolean isLoading;
}
