/*
 * Maps a saved login record to the UserLogin table through ActiveAndroid, with columns for user
 * name, password, login time and one extra string. The password is encrypted on set and decrypted
 * on get through EncryptUtils and the key in encryptKey. The password column therefore holds
 * whatever the setter produced.
 */
package com.mirinor.entity.login;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.mirinor.util.EncryptUtils;

@Table(name = "UserLogin")
public class UserLoginEntity extends Model {

    @Column(name = "username")
    private String userName;
    @Column(name = "userpassword")
    private String userPassword;
    @Column(name = "logintime")
    private String loginTime;
    @Column(name = "other")
    private String  other = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    String encryptKey = "PLACEHOLDER_KEY_";

    /**
     * Returns the decrypted text; the field keeps the encrypted form, so a later save stores it
     * encrypted. If decryption throws, the stored value is returned unchanged.
     */
    public String getUserPassword() {
        String password = userPassword;
        try {
            password = EncryptUtils.decrypt(encryptKey,userPassword);
        }catch (Exception e){}
        return password;
    }

    public void setUserPassword(String userPassword) {
        try {
            // If encryption throws, the exception is swallowed and the unencrypted argument is
            // stored as is.
            userPassword = EncryptUtils.encrypt(encryptKey, userPassword);
        }catch (Exception e){}
        this.userPassword = userPassword;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
