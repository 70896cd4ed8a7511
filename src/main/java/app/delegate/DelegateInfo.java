/*
 * Gson data holder whose fourteen private string fields each map to a "delegate_"-prefixed
 * snake_case JSON key. The class has no constructor, getters or setters, so the fields are filled
 * and read only by Gson's reflection.
 */
package app.delegate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DelegateInfo {

    @Expose
    @SerializedName(value = "delegate_name")
    private String name;

    @Expose
    @SerializedName(value = "delegate_name_kana")
    private String nameKana;

    @Expose
    @SerializedName(value = "delegate_mail_address")
    private String mailAddress;

    @Expose
    @SerializedName(value = "delegate_zip1")
    private String zip1;

    @Expose
    @SerializedName(value = "delegate_zip2")
    private String zip2;

    @Expose
    @SerializedName(value = "delegate_pref_cd")
    private String prefectureCode;

    @Expose
    @SerializedName(value = "delegate_address1")
    private String address1;

    @Expose
    @SerializedName(value = "delegate_address2")
    private String address2;

    @Expose
    @SerializedName(value = "delegate_tel1")
    private String tel1;

    @Expose
    @SerializedName(value = "delegate_tel2")
    private String tel2;

    @Expose
    @SerializedName(value = "delegate_tel3")
    private String tel3;

    @Expose
    @SerializedName(value = "delegate_contact_tel1")
    private String contactTel1;

    @Expose
    @SerializedName(value = "delegate_contact_tel2")
    private String contactTel2;

    @Expose
    @SerializedName(value = "delegate_contact_tel3")
    private String contactTel3;
}
