// Stands in for AndroidX ViewPager2.OnPageChangeCallback (shrunk name): page scroll, state and selection events.
package pager;

public abstract class PagerListener {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
