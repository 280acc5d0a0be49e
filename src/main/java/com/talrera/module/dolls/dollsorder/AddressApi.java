package com.talrera.module.dolls.dollsorder;

import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressApi {
    /**
     * 新增用户地址
     *
     * @param userid      用户id
     * @param phone       电话
     * @param address     地址
     * @param toname      收件人
     * @param province    省
     * @param city        市
     * @param area        区
     * @param areaId      区ID
     * @param town        街道
     * @param is_default  是否默认
     * @return
     */
    @GET("userController/addUserAddress")
    Call<BaseEntity> addUserAddress(@Query("userid") String userid,
                                            @Query("phone") String phone,
                                            @Query("addr") String address,
                                            @Query("toname") String toname,
                                            @Query("province") String province,
                                            @Query("city") String city,
                                            @Query("area") String area,
                                            @Query("areaId") String areaId,
                                            @Query("town") String town,
                                            @Query("is_default") int is_default);

    /**
     * 更新用户地址
     *
     * @param id          地址id
     * @param phone       电话
     * @param address     地址
     * @param toname      收件人
     * @param province    省
     * @param city        市
     * @param area        区
     * @param areaId      区ID
     * @param town        街道
     * @param is_default  是否默认
     * @param userid      用户id
     * @return
     */
    @GET("userController/updateUserAddress")
    Call<BaseEntity> updateUserAddress(@Query("id") String id,
                                               @Query("phone") String phone,
                                               @Query("addr") String address,
                                               @Query("toname") String toname,
                                               @Query("province") String province,
                                               @Query("city") String city,
                                               @Query("area") String area,
                                               @Query("areaId") String areaId,
                                               @Query("town") String town,
                                               @Query("is_default") int is_default,
                                               @Query("userid") String userid);

    /**
     * 删除用户地址
     *
     * @param id  地址id
     * @return
     */
    @GET("userController/delUserAddress")
    Call<BaseEntity> deleteUserAddress(@Query("id") String id);

    /**
     * 设置默认地址
     *
     * @param userid      用户id
     * @param id        地址id
     * @return
     */
    @GET("userController/setDefaultAddr")
    Call<BaseEntity> setDefaultAddress(@Query("userid") String userid, @Query("id") String id);

    /**
     * Unlike the other calls, this returns AddressEntity rather than BaseEntity;
     * OrderAddrManagementActivity reads code, msg and data.addrs from it, and shows the list only
     * when code is 200.
     */
    @GET("userController/getUserAddress")
    Call<AddressEntity> getUserAddress(@Query("userid") String userid);
}
