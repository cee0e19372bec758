package com.talviren.ttzclib.module.gamek3.api;

import com.talviren.ttzclib.entity.gamek3.K3HomeResponce;
import com.talviren.ttzclib.entity.gamek3.MessageRes;
import com.talviren.ttzclib.entity.http.HttpRootResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The lobby and the user's messages. A Java interface, so that getHomeData() is also read as the
 * property homeData.
 */
public interface K3Api {

    @GET("ttzc/home")
    Observable<HttpRootResult<K3HomeResponce>> getHomeData();

    @GET("ttzc/message/list")
    Observable<HttpRootResult<ArrayList<MessageRes>>> loadMyMessage();

    /** Marks a message read. */
    @FormUrlEncoded
    @POST("ttzc/message/read")
    Observable<HttpRootResult<Object>> readMessage(@Field("id") int id);
}
