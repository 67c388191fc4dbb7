/*
 * Reply listing a merchant's operators as User objects under the Users key; the list is null if
 * the key is missing.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.User;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class GetMerchantUsersResponse extends BaseResponse {

    @Expose
    @SerializedName("Users")
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
