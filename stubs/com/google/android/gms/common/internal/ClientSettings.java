// Stand-in for com.google.android.gms.common.internal.ClientSettings (play-services-base): the account and package a service client is built for.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.content.Context;

public final class ClientSettings {
    private final Account account;
    private final String realClientPackageName;

    private ClientSettings(Account account, String realClientPackageName) {
        this.account = account;
        this.realClientPackageName = realClientPackageName;
    }

    public static ClientSettings createDefault(Context context) {
        return new ClientSettings(null, context.getPackageName());
    }

    public Account getAccount() {
        return account;
    }

    public String getRealClientPackageName() {
        return realClientPackageName;
    }
}
