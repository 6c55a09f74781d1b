/*
 * UserProfileState variant carrying a loaded UserInfoModel; the model is stored as given, without
 * a null check.
 */
package app.home.coroutines;

import com.zenronix.us.data.model.common.UserInfoModel;

public final class UserInfoLoaded extends UserProfileState {

    public final UserInfoModel userInfo;

    public UserInfoLoaded(UserInfoModel userInfo) {
        super(null);
        this.userInfo = userInfo;
    }
}
