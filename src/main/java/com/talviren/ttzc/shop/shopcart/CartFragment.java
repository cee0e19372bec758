/*
 * Cart tab that inflates the cart layout and binds its list, totals, login prompt, empty-state and
 * loading views. It opens order submission when the pay button is clicked. onCreateView binds and
 * onDestroyView unbinds, so the view fields are usable only between those calls. Nothing in this
 * class fills the list or totals, or switches between the empty, loading and failure panels.
 */
package com.talviren.ttzc.shop.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talviren.ttzc.R;
import com.talviren.ttzc.shop.shopdetails.SubmitOrderActivity;

/**
 * Shop fragment “购物车” showing shop_fragment_cart, bound by CartFragment_ViewBinding.
 */
public class CartFragment extends Fragment {
    ImageView titleLeftImageview;
    TextView titleCenterTextview;
    TextView title_right_textview;
    ImageView titleRightImageview;
    RecyclerView shopping_item;
    /**
     * CartGoodListView measures to its full content height, so all of its rows show inside the
     * ScrollView list_all.
     */
    CartGoodListView content_abate;
    TextView shopping_cart_all_chose;
    TextView myLoginTv;
    TextView shopping_cart_all_menoy;
    TextView shoppingLoginGo;
    LinearLayout shoppingCartLoginRay;
    LinearLayout shopping_cart_zero;
    LinearLayout relLayout;
    RelativeLayout rel;
    RelativeLayout edit;
    ScrollView list_all;
    Button clear_abate;
    Button shopping_cart_go_pay;
    Button shopping_cart_edit_delete;
    Button shopping_cart_edit_collect;
    Button shopping_cart_go_looks;
    FrameLayout loadingLayout;
    FrameLayout netConnecteFail;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.shop_fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so the fields stop pointing at the destroyed view.
        unbinder.unbind();
    }

    /**
     * Only shopping_cart_go_pay acts: it starts SubmitOrderActivity from the host activity with no
     * extras, and all other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.shopping_cart_go_pay) {
            startActivity(new Intent(getActivity(), SubmitOrderActivity.class));
        }
    }
}
