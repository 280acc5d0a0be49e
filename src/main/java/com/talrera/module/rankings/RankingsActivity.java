/*
 * Screen that hosts RankingsFragment, which initUi places into the layout's container.
 */
package com.talrera.module.rankings;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;

public class RankingsActivity extends BaseActivity {

  @Override
  protected void initUi() {
    RankingsFragment fragment = RankingsFragment.newInstance();
    // replace swaps out any fragment already in that container.
    getSupportFragmentManager().beginTransaction().replace(R.id.ik, fragment).commit();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.bw;
  }
}
