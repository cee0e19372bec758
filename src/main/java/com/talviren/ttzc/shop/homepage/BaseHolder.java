/*
 * Base for view holders. Construction builds the root view and tags it with the holder so the view
 * can hand it back later. setData stores the item and redraws it.
 */
package com.talviren.ttzc.shop.homepage;

import android.view.View;

public abstract class BaseHolder<T> {

    //T泛型，当做任意类型来使用
    protected T mData;
    protected View mRootView;

    public BaseHolder() {//构造方法写初始化操作
        // initView runs inside the base constructor, before subclass field initializers, so it
        // must not rely on them.
        mRootView = initView();//加载布局文件，执行了holder的构造方法，执行初始化布局文件
        mRootView.setTag(this);//找到容器，将holder设置成为一个tag，保存在内部
    }

    public void setData(T data) {
        mData = data;
        //刷新界面,需要什么数据，就在refreshUI这个方法里面写，
        refreshUI(mData);
    }

    public View getRootView() {
        return mRootView;
    }


    //加载布局文件
    protected abstract View initView();

    //刷新界面
    protected abstract void refreshUI(T data);


}
