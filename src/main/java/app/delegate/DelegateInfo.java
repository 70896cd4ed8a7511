package app.delegate;

import vb.a_2;
import vb.c_2;

public final class DelegateInfo {

    @a_2
    @c_2(value = "delegate_name")
    private String name;

    @a_2
    @c_2(value = "delegate_name_kana")
    private String nameKana;

    @a_2
    @c_2(value = "delegate_mail_address")
    private String mailAddress;

    @a_2
    @c_2(value = "delegate_zip1")
    private String zip1;

    @a_2
    @c_2(value = "delegate_zip2")
    private String zip2;

    @a_2
    @c_2(value = "delegate_pref_cd")
    private String prefectureCode;

    @a_2
    @c_2(value = "delegate_address1")
    private String address1;

    @a_2
    @c_2(value = "delegate_address2")
    private String address2;

    @a_2
    @c_2(value = "delegate_tel1")
    private String tel1;

    @a_2
    @c_2(value = "delegate_tel2")
    private String tel2;

    @a_2
    @c_2(value = "delegate_tel3")
    private String tel3;

    @a_2
    @c_2(value = "delegate_contact_tel1")
    private String contactTel1;

    @a_2
    @c_2(value = "delegate_contact_tel2")
    private String contactTel2;

    @a_2
    @c_2(value = "delegate_contact_tel3")
    private String contactTel3;
}
