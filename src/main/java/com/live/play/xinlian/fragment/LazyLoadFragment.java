/*
 * Defers a subclass's data request until the fragment first resumes, then never repeats it for
 * that fragment instance.
 */
package com.live.play.xinlian.fragment;

public abstract class LazyLoadFragment extends BaseFragment {
    private boolean firstResume = true;

    protected abstract void loadData();

    // Loads data only on the first resume.
    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
            loadData();
        }

    }
}
