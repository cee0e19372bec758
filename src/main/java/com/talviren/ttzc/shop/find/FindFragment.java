package com.talviren.ttzc.shop.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.main.AllListView;

/**
 * Shop fragment “发现” showing shop_fragment_find, bound by FindFragment_ViewBinding.
 */
public class FindFragment extends Fragment {
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    ImageView titleRightImageview;
    AllListView lvData;
    LinearLayout noData;
    FrameLayout netConnecteFail;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onClick() {
        // Nothing here is fetched from a server, so a retry only takes the failure frame away
        // and shows the list again.
        netConnecteFail.setVisibility(View.GONE);
        lvData.setVisibility(View.VISIBLE);
    }
}
