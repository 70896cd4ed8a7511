/*
 * Holds one user's profile as a mutable bean: name in plain and katakana form, birthday, a sex
 * code, contact details, and a postal address held both in parts and as a full string. Every field
 * is set and read through plain accessors with no checks. Its one piece of logic,
 * isRegistrationComplete, reads the fields back through the getters to decide whether the required
 * subset is filled in.
 */
package jp.co.valvilio.pointpartner.barcode.api.model;

import android.text.TextUtils;

public class UserInfo {

    private String birthDay;
    private String city;
    private String emailAddress;
    private String fax;
    private String firstName;
    private String firstNameKataKana;
    private String fullAddress;
    private String keitai;
    private String lastName;
    private String lastNameKataKana;
    private String mobileEmail;
    private String nickName;
    private String openId;
    private String prefecture;
    /**
     * Being an int, sex starts at 0 when it is never set, and 0 is one of the two codes
     * isRegistrationComplete accepts, so an unset sex never on its own makes the profile
     * incomplete.
     */
    private int sex;
    private String street;
    private String tel;
    private String zip;

    public String getBirthDay() {
        return birthDay;
    }

    public String getCity() {
        return city;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameKataKana() {
        return firstNameKataKana;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getKeitai() {
        return keitai;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameKataKana() {
        return lastNameKataKana;
    }

    public String getMobileEmail() {
        return mobileEmail;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPrefecture() {
        return prefecture;
    }

    public int getSex() {
        return sex;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Returns true only when every required field is present: email, openId, both names, both
     * katakana names, birthday, zip, prefecture, city, full address and tel must each be non-null
     * and non-empty by TextUtils.isEmpty, and sex must be 0 or 1. Because && binds tighter than
     * ||, the sex clause reads as (sex != 0 && sex != 1). Fax, keitai, mobileEmail, nickName and
     * street are never checked. For example, a fully filled profile with sex 2 returns false, and
     * so does the same profile with tel set to "".
     */
    public boolean isRegistrationComplete() {
        return !(
                TextUtils.isEmpty(getEmailAddress())
                        || TextUtils.isEmpty(getOpenId())
                        || TextUtils.isEmpty(getFirstName())
                        || TextUtils.isEmpty(getLastName())
                        || TextUtils.isEmpty(getFirstNameKataKana())
                        || TextUtils.isEmpty(getLastNameKataKana())
                        || TextUtils.isEmpty(getBirthDay())
                        || getSex() != 0 && getSex() != 1
                        || TextUtils.isEmpty(getZip())
                        || TextUtils.isEmpty(getPrefecture())
                        || TextUtils.isEmpty(getCity())
                        || TextUtils.isEmpty(getFullAddress())
                        || TextUtils.isEmpty(getTel()));
    }

    public String getTel() {
        return tel;
    }

    public String getZip() {
        return zip;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameKataKana(String firstNameKataKana) {
        this.firstNameKataKana = firstNameKataKana;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setKeitai(String keitai) {
        this.keitai = keitai;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameKataKana(String lastNameKataKana) {
        this.lastNameKataKana = lastNameKataKana;
    }

    public void setMobileEmail(String mobileEmail) {
        this.mobileEmail = mobileEmail;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPrefecture(String prefecture) {
        this.prefecture = prefecture;
    }

    /**
     * Accepts any int; only isRegistrationComplete narrows the range, treating anything outside 0
     * and 1 as incomplete.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
