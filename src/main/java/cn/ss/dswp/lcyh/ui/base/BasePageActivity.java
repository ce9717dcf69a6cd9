/*
 * Base for tabbed screens: a subclass calls setNavs with tab titles and their fragments, and this
 * class builds the ViewPager adapter and the tab indicator. It opens on the page given by the
 * "index" intent extra, records the selected page in page and calls the OnPageSelected hook on
 * each switch. setNavs must follow super.onCreate, because the binding it uses is inflated there.
 */
package cn.ss.dswp.lcyh.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.databinding.ActivityBasePageBinding;
import cn.ss.dswp.lcyh.view.TitleBarView;

import java.util.Arrays;
import java.util.List;

public class BasePageActivity extends BaseActivity {


    private ActivityBasePageBinding binding;
    /**
     * Updated only by the page listener, which is added after the start page is set, so an "index"
     * extra of 2 still leaves page at 0 until the user switches tabs.
     */
    protected int page = 0;
    private String[] navs; //标题
    private List<BaseFragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBasePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 设置页面信息
     * @param navs 标题
     * @param fragments 页面
     */
    protected void setNavs(String[] navs, List<BaseFragment> fragments){
        // The tab count comes from navs while pages come from fragments, so fragments must hold at
        // least as many entries as navs, or getItem throws IndexOutOfBoundsException.
        this.navs = navs;
        this.fragments = fragments;
        initView();
    }

    protected TitleBarView getTitleBarView(){
        return binding.titleBar;
    }

    protected ViewPager getViewPager(){
        return binding.navListPager;
    }

    private void initView() {
        binding.navListPagerIndicator.setShouldExpand(true);
        binding.navListPagerIndicator.setTextSize(15);
        binding.navListPagerIndicator.setTextColorResource(R.color.content_black_light);
        binding.navListPagerIndicator.setNavSelectChanged(true);
        binding.navListPagerIndicator.setIndicatorWrapSize(true);
        //标题
        List<String> navList = Arrays.asList(navs);
        NavigationFragmentAdapter navAdapter = new NavigationFragmentAdapter(getSupportFragmentManager(), navList);
        binding.navListPager.setAdapter(navAdapter);
        // ViewPager clamps the index into the page range, so an index of 5 with 3 tabs opens the
        // last tab.
        binding.navListPager.setCurrentItem(getIntent().getIntExtra("index",0));
        binding.navListPagerIndicator.setViewPager(binding.navListPager);
        // Keeping every page within the offscreen limit stops FragmentStatePagerAdapter from
        // destroying and recreating tab fragments as the user swipes.
        binding.navListPager.setOffscreenPageLimit(navs.length);
        binding.navListPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page = position;
                // page is set before the hook runs, so an override that reads page sees the new
                // position.
                OnPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 页面切换时调用
     * @param position 页面的位置
     */
    protected void OnPageSelected(int position){

    }

    /**
     * tab页面
     */
    public class NavigationFragmentAdapter extends FragmentStatePagerAdapter {
        private List<String> mNavList;
        NavigationFragmentAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            mNavList = list;
        }
        @Override
        public Fragment getItem(int position) {
            // Hands back the same fragment instances from the list instead of creating new ones
            // per position.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            // The count follows the titles, and a null list gives zero tabs.
            return mNavList == null ? 0 : mNavList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mNavList.get(position);
        }
    }
}
