/*
 * Hosts a web game for the signed-in user in a WebView, with a floating button that opens a dialog
 * for moving amounts into or out of the game. onCreate, or the login result, runs initView and
 * then initData, which asks QipaiApi for a URL using the "id" extra and passes it to startWebview.
 * The WebViewClient switches between the loading, error and float views through the shared flags
 * isErrweb and isfirstweb. Tapping the float button builds the dialog once in initDialog and
 * reuses it afterwards. The dialog's OK action checks a balance, then calls doGamerecharge or
 * doGameScore depending on isCZ, and each success updates the locally held account balance.
 */
package com.talviren.ttzclib.module.gamepk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talviren.commonlib.base.BaseActivity;
import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.commonlib.weight.dragview.DragView;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.entity.gamek3.LotteryGameBalance;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.gamek3.api.K3GameApi;
import com.talviren.ttzclib.module.gamepk.api.QipaiApi;
import com.talviren.ttzclib.module.gamepk.utils.Autil;
import com.talviren.ttzclib.module.usercenter.activity.LoginActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class QipaiWebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set when the main frame of the current load reports an error; onPageStarted clears it and
     * onPageFinished reads it to decide whether to show the float button.
     */
    boolean isErrweb = false;
    /**
     * True from onPageStarted until onPageFinished; only while it is true does a main-frame error
     * swap the loading image for the error image.
     */
    boolean isfirstweb = true;

    /**
     * Pixel size of the display, filled in by initView and used only to size the dialog window the
     * first time it is shown.
     */
    int screenheight;
    int screenwidth;

    /**
     * Float button; it stays hidden while loading or after an error, and onPageFinished shows it
     * and moves it into place.
     */
    DragView dragview;

    ImageView iv_float;
    ImageView iv_loading;
    ImageView iv_error;
    WebView wb_qipai;

    ImageView iv_qipai_cancel;
    ImageView iv_qipai_ok;
    ImageView iv_x;
    ImageView iv_qipai_chongzhi;
    ImageView iv_qipai_tuifen;
    ImageView iv_qipai_exit;
    ImageView iv10;
    ImageView iv50;
    ImageView iv100;
    ImageView iv200;
    ImageView iv500;
    ImageView iv1000;

    RelativeLayout rl_cz;
    EditText et_qipai;
    TextView tv_qipai_name;
    TextView amountLabel;
    TextView unitLabel;

    /**
     * Built lazily on the first tap of the float button and kept, so every dialog field below
     * stays null until then.
     */
    Dialog gamedialog;

    /**
     * Limits typing to two digits after the decimal point; returning null accepts the input, and
     * returning a shorter sequence trims it.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source, so they are always allowed.
            if (TextUtils.isEmpty(source)){
                return null;
            }
            // The check uses the existing text; with "12." split drops the trailing empty part,
            // leaves length 1, and anything typed after the point is accepted.
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                //找到小数点的位置
                int dotIndex = dValue.indexOf(".");
                // Edits at or before the point, such as changing the whole part of "12.34", are
                // never limited.
                if (dend <= dotIndex) {
                    return null;
                }
                // Example: dest "12.34" gives a fraction of length 2, so diff is 1 and a typed "5"
                // becomes source.subSequence(0, 0), which is empty and rejected; dest "12.3" gives
                // diff 0, so a second fractional digit is accepted.
                int diff = (dotValue.length() + 1) - 2;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            //返回null 表示接收输入的字符
            return null;
        }
    };

    /**
     * Selects the dialog's mode: true takes the branch that offers preset tiles and calls
     * doGamerecharge, false the branch that checks the game's own balance and calls doGameScore.
     */
    boolean isCZ = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("oncreate0-------------------------------");
        // The layout is set only inside initView, so a user who is not logged in sees nothing
        // until the login activity returns.
        if (UserAccountSupport.INSTANCE.isLogin()){
            initView();
            initData();
        }else {
            LoginActivity.startActivityForResult(this, 9527);
        }

    }

    /**
     * Finishes this activity on any result other than RESULT_OK; an OK result for another request
     * code leaves it as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onactivityresult---------");
        if (resultCode == RESULT_OK) {
            if (9527 == requestCode) {
                // The login screen can return OK without a session, so login state is checked
                // again before building the view.
                if (UserAccountSupport.INSTANCE.isLogin()){
                    initView();
                    initData();
                }else {
                    finish();
                }
            }
        }else {
            finish();
        }
    }

    /**
     * The id given here is read again from the intent by doGameLogin, doGamerecharge, doGameScore
     * and the balance lookup in onClick.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, QipaiWebActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Sets the layout, records the screen size and wires the float button; the WebView is not
     * configured here but in startWebview once a URL arrives.
     */
    private void initView() {
        setContentView(R.layout.activity_qipai_web);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenheight = dm.heightPixels;
        screenwidth = dm.widthPixels;

        wb_qipai = (WebView) findViewById(R.id.wb_qipai);

        dragview = (DragView) findViewById(R.id.dragview);

        iv_float = (ImageView) findViewById(R.id.iv_float);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        iv_error.setOnClickListener(this);
        // On later taps the dialog is only shown again; with isCZ true, chooseNum(1) highlights
        // the first tile and writes "10", but the field is then cleared, so it opens empty.
        dragview.setListener(() -> {
            if (gamedialog != null) {
                if (!gamedialog.isShowing()) {
                    gamedialog.show();

                    if (isCZ) {
                        chooseNum(1);
                    }
                    if (et_qipai != null) {
                        et_qipai.setText("");
                    }
                }
            }else {
                // On the first tap no tile is highlighted by code, so the tiles keep the
                // backgrounds from the layout.
                initDialog();
                if (gamedialog != null) {
                    gamedialog.show();

                    Window dialogWindow = gamedialog.getWindow();
                    if (dialogWindow != null) {
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        // The window is resized after show(); the height is the screen height
                        // minus Autil.dip2px of 70, and the width is the screen width minus
                        // Autil.dip2px of 140.
                        lp.height = screenheight - Autil.dip2px(QipaiWebActivity.this, 70);
                        lp.width = screenwidth - Autil.dip2px(QipaiWebActivity.this, 140);
                        dialogWindow.setAttributes(lp);
                    }
                }
            }
        });

    }

    /**
     * Called on each successful game login, including a retry from the error image, so the
     * settings and client are applied again each time.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void startWebview(String newurl) {
        // Only the loading image is visible until onPageFinished or onReceivedError changes it.
        dragview.setVisibility(View.GONE);
        iv_error.setVisibility(View.GONE);
        iv_loading.setVisibility(View.VISIBLE);

        WebSettings webSettings = wb_qipai.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        //让WebView能够响应JavaScrip
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小

        webSettings.setDomStorageEnabled(true);
        // On API 21 and above an https page may not load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wb_qipai.loadUrl(newurl);
        //设置Web视图
        wb_qipai.setWebViewClient(new WebViewClient(){
            // Every link the page follows is loaded in this same WebView; returning true keeps the
            // system from handing the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


            // A certificate error cancels the load; the page does not continue past it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                System.out.println("onReceivedSslError--------");
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // An image or script that fails leaves the page as it is. Only the page's own
                // errors before onPageFinished switch to the error image. After that the flag
                // just keeps the float button from being shown.
                if (!request.isForMainFrame()) return;
                isErrweb = true;
                if (isfirstweb) {
                    System.out.println("onReceivedError--------");
                    dragview.setVisibility(View.GONE);
                    iv_loading.setVisibility(View.GONE);
                    iv_error.setVisibility(View.VISIBLE);
                }
            }

            // Each new page load, including links followed inside the game, starts with a clean
            // error state and reopens the window in which errors show the error image.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("onPageStarted--------");
                isErrweb = false;
                isfirstweb = true;
                super.onPageStarted(view, url, favicon);
            }

            // Ends the window in which errors swap images; even a page that failed still reaches
            // here, and isErrweb then keeps the float button hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("onPageFinished--------");
                isfirstweb = false;
                if (!isErrweb) {
                    iv_loading.setVisibility(View.GONE);
                    iv_error.setVisibility(View.GONE);
                    dragview.setVisibility(View.VISIBLE);

                    // Posted so it runs after layout, when getWidth() is known; with a width of
                    // 1000 px and Autil.dip2px of 60 equal to 180, the view scrolls to (-820, -50)
                    // and its start point is set to (820, 50).
                    dragview.post(() -> {
                        dragview.scrollTo(Autil.dip2px(QipaiWebActivity.this, 60) - dragview.getWidth(), -50);
                        dragview.setMStartX(dragview.getWidth() - Autil.dip2px(QipaiWebActivity.this, 60));
                        dragview.setMStartY(50.0F);
                    });
                }

            }
        });
    }

    /**
     * Inflates the dialog, binds its views and sets this activity as the click listener for every
     * button, so all dialog actions are handled in onClick.
     */
    private void initDialog() {
        gamedialog = new Dialog(QipaiWebActivity.this, R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.qipai_dialog, null);
        tv_qipai_name = (TextView) view.findViewById(R.id.tv_qipai_name);
        amountLabel = (TextView) view.findViewById(R.id.tva);
        unitLabel = (TextView) view.findViewById(R.id.tvb);
        rl_cz = (RelativeLayout) view.findViewById(R.id.rl_cz);
        iv_x = (ImageView) view.findViewById(R.id.iv_x);
        iv_qipai_chongzhi = (ImageView) view.findViewById(R.id.iv_qipai_chongzhi);
        iv_qipai_tuifen = (ImageView) view.findViewById(R.id.iv_qipai_tuifen);
        iv_qipai_exit = (ImageView) view.findViewById(R.id.iv_qipai_exit);
        iv_qipai_cancel = (ImageView) view.findViewById(R.id.iv_qipai_cancel);
        iv_qipai_ok = (ImageView) view.findViewById(R.id.iv_qipai_ok);
        et_qipai = (EditText) view.findViewById(R.id.et_qipai);
        iv10 = (ImageView) view.findViewById(R.id.iv10);
        iv50 = (ImageView) view.findViewById(R.id.iv50);
        iv100 = (ImageView) view.findViewById(R.id.iv100);
        iv200 = (ImageView) view.findViewById(R.id.iv200);
        iv500 = (ImageView) view.findViewById(R.id.iv500);
        iv1000 = (ImageView) view.findViewById(R.id.iv1000);
        // The name is read once when the dialog is built, and the later reopen taps do not refresh
        // it.
        tv_qipai_name.setText(UserAccountSupport.INSTANCE.getUserName());

        iv_qipai_chongzhi.setOnClickListener(this);
        iv_qipai_tuifen.setOnClickListener(this);
        iv_qipai_exit.setOnClickListener(this);
        iv_qipai_cancel.setOnClickListener(this);
        iv_qipai_ok.setOnClickListener(this);
        iv10.setOnClickListener(this);
        iv50.setOnClickListener(this);
        iv100.setOnClickListener(this);
        iv200.setOnClickListener(this);
        iv500.setOnClickListener(this);
        iv1000.setOnClickListener(this);
        iv_x.setOnClickListener(this);

        //设置输入的过滤器
        et_qipai.setFilters(new InputFilter[]{inputFilter});

        //监听输入的事件
        et_qipai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("beforeTextChanged----" + charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                System.out.println("onTextChanged----" + charSequence);
                // Setting text inside this callback calls it again with the new text; the empty
                // case ends that recursion when a field is cleared.
                if (TextUtils.isEmpty(charSequence)){
                    return;
                }
                //设置输入第一个字符是"."  清空数据
                if (charSequence.length() == 1 && charSequence.toString().equals(".")) {
                    // A field that holds only a point is cleared, so a value never starts with
                    // one.
                    et_qipai.setText("");
                    return;
                }
                //统计 "."的个数，多于一个时截断到第一个 "."

                int index = counter(charSequence.toString(), '.');
                // The filter does not block a second point, so it is handled here: "1.2." has two
                // points and becomes "1.", dropping the digits after the first point as well.
                if (index > 1) {
                    int point_index = charSequence.toString().indexOf('.');
                    // The new text has one point, so the nested call only moves the cursor.
                    et_qipai.setText(charSequence.subSequence(0, point_index + 1));
                }

                //修改输入框的光标的位置  默认在最后一个
                et_qipai.setSelection(et_qipai.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                System.out.println("afterTextChanged----" + editable);
            }
        });

        // The dialog is not shown here; the float button listener shows and sizes it.
        gamedialog.setContentView(view);
    }

    //用于统计点的个数
    public int counter(String s, char c) {
        // Counts the occurrences of c in s, for example 2 for "1.2.", and returns 0 for an empty
        // string.
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * Also the retry path: tapping the error image runs this again and requests a new game URL.
     */
    private void initData() {
        doGameLogin();
    }

    private void doGameLogin (){
        // The success value is used as the URL to load; the stream is bound to DESTROY so no
        // callback touches views after the activity is gone.
        HttpHelper.INSTANCE.create(QipaiApi.class).doqipaiLogin(getIntent().getStringExtra("id"))
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>((this),true) {
                    @Override
                    public void onHandlerSuccess(String value) {
                        startWebview(value);
                    }

                    // Both the handled-error and the raw-error paths leave the error image
                    // visible, which the user can tap to retry.
                    @Override
                    public void onHandlerError(int code, @NotNull String msg) {
                        super.onHandlerError(code, msg);
                        dragview.setVisibility(View.GONE);
                        iv_error.setVisibility(View.VISIBLE);
                        iv_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dragview.setVisibility(View.GONE);
                        iv_error.setVisibility(View.VISIBLE);
                        iv_loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * On success the entered amount is subtracted from the local account balance; that balance is
     * not fetched again from the server here.
     */
    private void doGamerecharge (final String coin) {
        HttpHelper.INSTANCE.create(K3GameApi.class).upScore(getIntent().getStringExtra("id"),coin)
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>((this),true) {
                    @Override
                    public void onHandlerSuccess(String value) {
                        ToastUtils.INSTANCE.showToast("充值成功");
                        // A value that does not parse leaves the balance unchanged but still
                        // closes the dialog.
                        try {
                            UserAccountSupport.INSTANCE.setBalance(UserAccountSupport.INSTANCE.getBalance() - Double.parseDouble(coin));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (gamedialog != null && gamedialog.isShowing()) {
                            gamedialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Mirrors doGamerecharge with downScore, adding the amount to the local balance instead of
     * subtracting it.
     */
    private void doGameScore (final String coin) {
        HttpHelper.INSTANCE.create(K3GameApi.class).downScore(getIntent().getStringExtra("id"),coin)
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<String>((this),true) {
                    @Override
                    public void onHandlerSuccess(String value) {
                        ToastUtils.INSTANCE.showToast("退分成功");
                        try {
                            UserAccountSupport.INSTANCE.setBalance(UserAccountSupport.INSTANCE.getBalance() + Double.parseDouble(coin));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (gamedialog != null && gamedialog.isShowing()) {
                            gamedialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Routes every click from the error image and the dialog by view id; the dialog ids can only
     * arrive after initDialog has bound them.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Switches to the tile mode, preselects 10 and then clears the field, so the first tile is
        // highlighted while the input is empty.
        if (viewId == R.id.iv_qipai_chongzhi) {
            isCZ = true;
            chooseNum(1);
            et_qipai.setText("");
            iv_qipai_chongzhi.setBackgroundResource(R.drawable.cchongzhi);
            iv_qipai_tuifen.setBackgroundResource(R.drawable.ascore);
            rl_cz.setVisibility(View.VISIBLE);
            amountLabel.setText("充值金额");
            unitLabel.setText("元");
            et_qipai.setHint("输入金额");
        } else if (viewId == R.id.iv_qipai_tuifen) {
            isCZ = false;
            et_qipai.setText("");
            iv_qipai_chongzhi.setBackgroundResource(R.drawable.achongzhi);
            iv_qipai_tuifen.setBackgroundResource(R.drawable.cscore);
            rl_cz.setVisibility(View.GONE);
            amountLabel.setText("退分点数");
            unitLabel.setText("点");
            et_qipai.setHint("输入退分点");
        } else if (viewId == R.id.iv_qipai_exit) {
            wb_qipai.loadUrl("");
            finish();
        } else if (viewId == R.id.iv_qipai_cancel) {
            if (gamedialog != null && gamedialog.isShowing()) {
                gamedialog.dismiss();
            }
        } else if (viewId == R.id.iv_qipai_ok) {
            // An empty field shows a mode-specific toast, and no request is made.
            String coin = et_qipai.getText().toString().trim();
            if (!"".equals(coin)) {

                if (isCZ) {
                    // Compared with the balance stored locally, which the recharge and score
                    // handlers keep updated.
                    if (UserAccountSupport.INSTANCE.getBalance() < Float.parseFloat(coin)) {
                        ToastUtils.INSTANCE.showToast("余额不足");
                    }else {
                        doGamerecharge(coin);
                    }
                }else {
                    // The game's balance is fetched fresh each time before a score request rather
                    // than taken from local state.
                    HttpHelper.INSTANCE.create(K3GameApi.class).refreshBalance()
                            .compose(RxSchedulers.INSTANCE.io_main())
                            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BaseObserver<ArrayList<LotteryGameBalance>>((this),false) {
                                @Override
                                public void onHandlerSuccess(ArrayList<LotteryGameBalance> value) {
                                    // An empty or null list ends here silently, with no toast and
                                    // no request.
                                    if (value != null && value.size() > 0) {
                                        String id = getIntent().getStringExtra("id");
                                        // If no entry matches the id, coin1 stays 0, so any
                                        // positive amount is reported as insufficient.
                                        double coin1 = 0;
                                        for (int i = 0;i < value.size();i++) {
                                            if (value.get(i).getId().equals(id)) {
                                                coin1 = value.get(i).getCoin();
                                                System.out.println("jinxinglejici");
                                                break;
                                            }
                                        }
                                        if (coin1 < Double.parseDouble(coin)) {
                                            ToastUtils.INSTANCE.showToast("余额不足");
                                        }else {
                                            doGameScore(coin);
                                        }
                                    }
                                }
                            });
                }
            }else {
                if (isCZ) {
                    ToastUtils.INSTANCE.showToast("金额不能为空");
                }else {
                    ToastUtils.INSTANCE.showToast("分数不能为空");
                }
            }
        } else if (viewId == R.id.iv_x) {
            if (gamedialog != null && gamedialog.isShowing()) {
                gamedialog.dismiss();
            }
        } else if (viewId == R.id.iv10) {
            chooseNum(1);
        } else if (viewId == R.id.iv50) {
            chooseNum(2);
        } else if (viewId == R.id.iv100) {
            chooseNum(3);
        } else if (viewId == R.id.iv200) {
            chooseNum(4);
        } else if (viewId == R.id.iv500) {
            chooseNum(5);
        } else if (viewId == R.id.iv1000) {
            chooseNum(6);
        } else if (viewId == R.id.iv_error) {
            initData();
        }
    }

    /**
     * Highlights one of the six preset tiles and writes its amount into the field: 1 is 10, 2 is
     * 50, 3 is 100, 4 is 200, 5 is 500 and 6 is 1000; any other number changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private void chooseNum(int num) {

        if (num == 1) {
            iv10.setBackgroundResource(R.drawable.c10);
            iv50.setBackgroundResource(R.drawable.a50);
            iv100.setBackgroundResource(R.drawable.a100);
            iv200.setBackgroundResource(R.drawable.a200);
            iv500.setBackgroundResource(R.drawable.a500);
            iv1000.setBackgroundResource(R.drawable.a1000);
            et_qipai.setText("10");
        }else if (num == 2) {
            iv10.setBackgroundResource(R.drawable.a10);
            iv50.setBackgroundResource(R.drawable.c50);
            iv100.setBackgroundResource(R.drawable.a100);
            iv200.setBackgroundResource(R.drawable.a200);
            iv500.setBackgroundResource(R.drawable.a500);
            iv1000.setBackgroundResource(R.drawable.a1000);
            et_qipai.setText("50");
        }else if (num == 3) {
            iv10.setBackgroundResource(R.drawable.a10);
            iv50.setBackgroundResource(R.drawable.a50);
            iv100.setBackgroundResource(R.drawable.c100);
            iv200.setBackgroundResource(R.drawable.a200);
            iv500.setBackgroundResource(R.drawable.a500);
            iv1000.setBackgroundResource(R.drawable.a1000);
            et_qipai.setText("100");
        }else if (num == 4) {
            iv10.setBackgroundResource(R.drawable.a10);
            iv50.setBackgroundResource(R.drawable.a50);
            iv100.setBackgroundResource(R.drawable.a100);
            iv200.setBackgroundResource(R.drawable.c200);
            iv500.setBackgroundResource(R.drawable.a500);
            iv1000.setBackgroundResource(R.drawable.a1000);
            et_qipai.setText("200");
        }else if (num == 5) {
            iv10.setBackgroundResource(R.drawable.a10);
            iv50.setBackgroundResource(R.drawable.a50);
            iv100.setBackgroundResource(R.drawable.a100);
            iv200.setBackgroundResource(R.drawable.a200);
            iv500.setBackgroundResource(R.drawable.c500);
            iv1000.setBackgroundResource(R.drawable.a1000);
            et_qipai.setText("500");
        }else if (num == 6) {
            iv10.setBackgroundResource(R.drawable.a10);
            iv50.setBackgroundResource(R.drawable.a50);
            iv100.setBackgroundResource(R.drawable.a100);
            iv200.setBackgroundResource(R.drawable.a200);
            iv500.setBackgroundResource(R.drawable.a500);
            iv1000.setBackgroundResource(R.drawable.c1000);
            et_qipai.setText("1000");
        }
    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press always
     * shows the toast.
     */
    long lasttime = 0;

    @Override
    public void onBackPressed() {
        long nowtime = System.currentTimeMillis();
        // Example: a press at 10000 ms records that time, and another at 11200 ms is 1200 ms
        // later, not over 1500, so it exits; a press at 11600 ms would show the toast again.
        if (nowtime - lasttime > 1500) {  //1.5s内再次选择back键有效
            ToastUtils.INSTANCE.showToast("再按一次退出！");
            lasttime = nowtime;
        } else {
            wb_qipai.loadUrl("");
            super.onBackPressed();
        }
    }
}
