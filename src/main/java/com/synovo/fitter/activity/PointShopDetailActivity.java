/*
 * Shows one points-shop item fetched by its id. initViews reads the intent extras, shows a loading
 * state and asks ShopMallController for the detail. handleMessage passes a successful reply to
 * showDetail, which fills the texts, enables the exchange button when stock is non-zero and builds
 * the image gallery. The gallery is a ViewPager over imageUrls with a row of dot views: a
 * single-thread scheduler advances currentPage every five seconds and DetailHandler applies it on
 * the main thread. PageChangeListener keeps currentPage and the dots in step with manual swipes
 * and stops the timer once the user drags, and onDestroy shuts the scheduler down.
 */
package com.synovo.fitter.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.util.AppConfig;
import com.synovo.fitter.http.controller.ShopMallController;
import com.synovo.fitter.http.response.ShopMallDetailResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PointShopDetailActivity extends BaseActivity2 {

    private static final String TAG = PointShopDetailActivity.class.getSimpleName();
    TextView exchangeButton, goodsName,goodsRemark, shopPrice, reallyPrice, exchangeDesc;
    /**
     * goodsId and goodsNameExtra come from intent extras and are 0 when absent; goodsIntegral is
     * set from the detail reply and compared with goodsNameExtra when the exchange button is
     * tapped.
     */
    int goodsId, goodsNameExtra, goodsIntegral;
    /**
     * Backs the pager adapter and the click listeners with one URL per page; showImages clears and
     * refills it.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    ViewPager viewPager;
    private RelativeLayout viewPagerLayout;
    /**
     * Page index shared between the scheduler thread, which advances it, and the main thread,
     * which sets it from page changes and reads it in DetailHandler.
     */
    int currentPage = 0;
    /**
     * One dot view per entry of imageUrls, in page order; the list is raw, so entries are cast to
     * View where they are used.
     */
    private List dotViews;
    private LinearLayout dotLayout;
    private ScheduledExecutorService scheduler;
    private ShopMallController shopMallController;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there, even though the auto-scroll task sends them from the scheduler thread.
     */
    private Handler handler = new DetailHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_shop_detail);
        toolbar.setTitle(R.string.point_shop_detail);
    }

    /**
     * Starts the detail request and gives the exchange button its disabled, out-of-stock look
     * before any reply arrives; only showDetail can enable it, so a failed request or a null reply
     * leaves it disabled.
     */
    @Override public void initViews() {
        super.initViews();
        goodsName = ((TextView) findViewById(R.id.name));
        exchangeButton = ((TextView) findViewById(R.id.exchange_confirm));
        goodsRemark = ((TextView) findViewById(R.id.content));
        shopPrice = ((TextView) findViewById(R.id.shop_price));
        reallyPrice = ((TextView) findViewById(R.id.really_price));
        exchangeDesc = ((TextView) findViewById(R.id.exchange_desc));
        dotLayout = ((LinearLayout) findViewById(R.id.dotLayout));
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
        viewPagerLayout = ((RelativeLayout) findViewById(R.id.viewpager_layout));
        dotLayout.removeAllViews();
        // Both extras default to 0 when absent, and a goodsId of 0 is still sent to the
        // controller.
        goodsId = getIntent().getIntExtra("goods_id", 0);
        goodsNameExtra = getIntent().getIntExtra("goods_name", 0);
        showLoading(getResources().getString(R.string.loading_msg));
        shopMallController = new ShopMallController(context, messageHandler);
        shopMallController.queryShopMallDetailRequest(goodsId);
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
        exchangeButton.setSelected(true);
        exchangeButton.setClickable(false);
        exchangeButton.setText("库存不足");
    }

    /**
     * Every reply goes through ErrorCodeUtils first, whatever its code. The loading state is
     * dismissed after any message, including codes that fall to the default branch.
     */
    @Override public void handleMessage(Message message) {
        ErrorCodeUtils.handlerErrorCode(context, message.arg1, message.obj);
        switch (message.what) {
            case ShopMallController.MSG_SHOP_DETAIL_SUCCESS:
                showDetail((ShopMallDetailResp) message.obj);
                break;
            case ShopMallController.MSG_SHOP_DETAIL_FAILED:
                // On failure the message object is expected to be the error text.
                AlertDialogUtils.showToast(context, (String) message.obj);
                break;
            default:
                break;
        }
        dismissLoading();
    }

    private void showDetail(ShopMallDetailResp resp) {
        if (resp != null) {
            // Stock 0 keeps the disabled state set in initViews; any other value, including a
            // negative one, enables exchanging.
            if (resp.goodsStock != 0){
                exchangeButton.setSelected(false);
                exchangeButton.setClickable(true);
                exchangeButton.setText("立即兑换");
            }
            goodsName.setText(resp.goodsName);
            goodsRemark.setText(resp.goodsRemark);
            goodsIntegral = resp.goodsIntegral;
            shopPrice.setText("" + goodsIntegral);
            exchangeDesc.setText(StringUtils.formatText(resp.feature));
            reallyPrice.setText("原价: ￥"+resp.goodsMoney);
            // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
            // strike-through.
            reallyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String[] logos = resp.goodsLogo.split("\\|");
            List<String> images = new ArrayList<>();
            for (int i = 0; i < logos.length; i++) {
                if (!TextUtils.isEmpty(logos[i])){
                    // An entry containing an http or https scheme anywhere is used as it is; any
                    // other entry is taken as a path under AppConfig.imageUrlPrefix.
                    if (logos[i].contains("http://") || logos[i].contains("https://")) {
                        images.add(logos[i]);
                    } else {
                        images.add(AppConfig.imageUrlPrefix + logos[i]);
                    }
                }
            }
            // With no usable image the gallery is left unbuilt and the auto-scroll timer never
            // starts.
            if (images.size() > 0){
                showImages(images);
            }
        }

    }

    /**
     * Copies the URLs into imageUrls, builds one dot per page with the first one highlighted to
     * match page 0, starts the timer, then attaches the adapter and the page listener.
     */
    private void showImages(List<String> images) {
        imageUrls.clear();
        // A null or empty list yields one blank entry, so the adapter has a single page and the
        // modulo in AutoScrollTask never divides by zero.
        if (images == null || images.size() == 0) {
            imageUrls.add("");
        } else {
            for (int i = 0; i < images.size(); i++) {
                String url = images.get(i);
                imageUrls.add(url);
            }
        }
        dotViews = new ArrayList<>();
        // The first tick comes five seconds later, by which time the adapter below is attached.
        startAutoScroll();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView view = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are pixel values, so the dots are spaced by 4 raw pixels on
            // each side.
            layoutParams.leftMargin = 4;
            layoutParams.rightMargin = 4;
            view.setBackgroundResource(i == 0 ? R.drawable.dot_pressed : R.drawable.dot_normal);
            dotLayout.addView(view, layoutParams);
            dotViews.add(view);
            dotLayout.setVisibility(View.VISIBLE);
        }
        viewPager.setFocusable(true);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Runs on the scheduler thread, where views must not be touched, so it only advances
     * currentPage and sends an empty message for DetailHandler to apply. With three images the
     * page goes 0, 1, 2, 0 on successive ticks.
     */
    private class AutoScrollTask implements Runnable {
        @Override public void run() {
            synchronized (viewPager) {
                currentPage = (currentPage + 1) % imageUrls.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Each call creates a new single-thread scheduler that first runs after 5 seconds and then
     * every 5 seconds; stopAutoScroll shuts down only the one currently held in scheduler.
     */
    private void startAutoScroll() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    private void stopAutoScroll() {
        // shutdownNow cancels future ticks and interrupts a running one. An executor cannot be
        // restarted, so scrolling again needs a new one from startAutoScroll.
        if (scheduler != null) scheduler.shutdownNow();
    }

    /**
     * Tracks whether the pager settled after a drag, to tell a swipe that moved to another page
     * from one that hit an end and went nowhere.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Set when the pager starts settling and cleared when a new drag begins.
         */
        boolean settling = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // A user drag stops auto-scrolling; nothing in this class starts it again
                    // except another showImages call.
                    stopAutoScroll();
                    settling = false;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // wrap around when a drag ends at either end without settling
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1
                            && !settling) {
                        // Example with four pages: dragging left on page 3 produces no settling,
                        // so the idle state lands here and jumps to page 0. With a single page
                        // this branch also matches and sets page 0 again, which changes nothing.
                        viewPager.setCurrentItem(0);
                    } else if (viewPager.getCurrentItem() == 0 && !settling) {
                        // The mirror case: dragging right on page 0 jumps to the last page.
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    settling = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Keeps currentPage equal to the shown page, whether that page was reached by a swipe,
            // a wrap or a timer tick.
            currentPage = index;
            // Exactly one dot, the one at index, is highlighted; dotViews has one entry per page,
            // so index is in range.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == index) {
                    ((View)dotViews.get(index)).setBackgroundResource(R.drawable.dot_pressed);
                } else {
                    ((View)dotViews.get(i)).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * Pages are the inflated gallery views themselves, and each view also serves as its own key.
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Number of getItemPosition calls still to be answered with POSITION_NONE after a data
         * change.
         */
        int pendingRefresh = 0;

        private ImagePagerAdapter() {}

        /**
         * Removes the view that instantiateItem added and returned for this position.
         */
        @Override public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // Each page shows the URL at its position and carries a click listener bound to that
            // position; the returned view is both the page and its key for isViewFromObject.
            View view = LayoutInflater.from(context).inflate(R.layout.image_gallery_item, null);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            imageView.setImageURI(Uri.parse(imageUrls.get(arg1)));
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewPager.LayoutParams.MATCH_PARENT;
            params.height = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setOnClickListener(new GalleryImageClickListener(this, arg1));
            ((ViewPager) arg0).addView(view, params);
            return view;
        }

        @Override public void notifyDataSetChanged() {
            // During the update ViewPager calls getItemPosition once per existing page, so seeding
            // the counter with the page count makes each of those pages report POSITION_NONE and
            // be rebuilt.
            pendingRefresh = getCount();
            super.notifyDataSetChanged();
        }

        @Override public int getItemPosition(Object object) {
            // Example: with three pages the next three calls return POSITION_NONE, and later calls
            // fall back to the default, which reports the page as unchanged.
            if (pendingRefresh > 0) {
                // use refresh count here so if we announce multiple
                // changes, we only refresh that many times
                pendingRefresh--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override public int getCount() {
            // Reads imageUrls directly, so a change to that list has to be followed by
            // notifyDataSetChanged before the pager sees it.
            return imageUrls.size();
        }

        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * No adapter state is saved and restoreState ignores what it is given, so pages are always
         * rebuilt from imageUrls.
         */
        @Override public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Treats the toolbar's up arrow like the back key before the default handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Stops the timer so no tick sends to DetailHandler after the activity is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
    }

    /**
     * Shows the page the auto-scroll timer moved to; the timer ticks on another thread.
     */
    static class DetailHandler extends Handler {
        private final PointShopDetailActivity activity;

        DetailHandler(PointShopDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; when the page actually changes, setCurrentItem fires
            // onPageSelected, which updates the dots.
            activity.viewPager.setCurrentItem(activity.currentPage);
        }
    }

    /**
     * Exchanges the goods: with enough points the shipping address screen takes over, else the
     * worker is told.
     */
    static class ExchangeClickListener implements View.OnClickListener {
        private final PointShopDetailActivity activity;

        ExchangeClickListener(PointShopDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The button is not clickable until a reply with stock arrives, so goodsIntegral is
            // set by then. Equal values pass: 300 against a price of 300 opens address selection,
            // while 299 shows the toast.
            if (activity.goodsNameExtra < activity.goodsIntegral) {
                AlertDialogUtils.showToast(activity.context, "积分不足");
                return;
            }
            Intent intent = new Intent(activity.context, SelectAddressActivity.class);
            // Only the goods id is passed on to the address screen.
            intent.putExtra("goods_id", activity.goodsId);
            activity.startActivity(intent);
        }
    }

    /**
     * A tap on a gallery picture opens it full size in the viewer of the device.
     */
    class GalleryImageClickListener implements View.OnClickListener {
        private final ImagePagerAdapter adapter;
        private final int position;

        GalleryImageClickListener(ImagePagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Guards against a position beyond the current list, in case imageUrls shrank after
            // the page was created.
            if (position < adapter.getCount()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imageUrls.get(position))));
            }
        }
    }
}
