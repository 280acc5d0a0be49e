/*
 * Shows three guide images in a swipeable pager with a circle page indicator, and leaves for the
 * home or login screen when the enter button on the last page is tapped. initUi tints the status
 * bar, attaches GuidePagerAdapter and binds a CircleNavigator to the pager, so tapping a circle
 * jumps to that page. enterApp chooses the destination by whether the stored account has a token,
 * then finishes this activity.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.CircleNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.acw)
    ViewPager viewpager;

    @BindView(R.id.jw)
    MagicIndicator indicator;

    private int[] imageIds = new int[]{
            R.drawable.l2,
            R.drawable.l3,
            R.drawable.l4
    };

    /**
     * Safe to build here because imageIds is declared above, so Java has already initialized it.
     */
    private GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(imageIds);

    @Override
    protected int getLayoutId() {
        return R.layout.bo;
    }

    @Override
    protected void initUi() {
        // 设置状态栏颜色和字体颜色
        statusBarTint.setStatusBarTintColor(this.getResources().getColor(R.color.gx));
        setStatusBarWordColor(false);
        // 添加分页数据
        viewpager.setAdapter(pagerAdapter);
        // 添加指示器
        initIndicator();
    }

    /*
     * 初始化指示器
     */
    private void initIndicator() {
        CircleNavigator navigator = new CircleNavigator(this);
        // One circle per image keeps the indicator in step with the pages.
        navigator.setCircleCount(imageIds.length);
        navigator.setNormalCircleColor(getResources().getColor(R.color.cw));
        navigator.setSelectedCircleColor(getResources().getColor(R.color.cn));
        navigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onCircleClick(int position) {
                viewpager.setCurrentItem(position);
            }
        });

        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewpager);
    }

    /*
     * 进入应用首页
     */
    private void enterApp() {
        Intent intent;
        // A null anywhere in the account chain leads to login. Only a non-null token leads home,
        // with from_welcome_activity set to true.
        if(App.myAccount != null && App.myAccount.getData() != null
                && App.myAccount.getData().getToken() != null) {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from_welcome_activity", true);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        private int[] imageIds;

        public GuidePagerAdapter(int[] imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public int getCount() {
            return this.imageIds == null ? 0 : this.imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh view with no parent and adds it to the container itself.
            // destroyItem removes it again, and isViewFromObject compares by identity because the
            // view is the key object.
            View convertView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.i7, null);
            ImageView image = convertView.findViewById(R.id.mb);
            image.setBackgroundResource(imageIds[position]);
            ImageView ivEnter = convertView.findViewById(R.id.d6);
            // Only the last page shows the enter button, which is index 2 of the 3 images.
            if (position == imageIds.length - 1) {
                ivEnter.setVisibility(View.VISIBLE);
            } else {
                ivEnter.setVisibility(View.GONE);
            }
            ivEnter.setOnClickListener(view -> GuidePagerAdapter.this.onEnterClick(view));
            container.addView(convertView);
            return convertView;
        }

        private void onEnterClick(View view) {
            // 进入应用
            enterApp();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
