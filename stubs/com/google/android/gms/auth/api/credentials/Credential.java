// Stand-in for Smart Lock (com.google.android.gms.auth.api.credentials.Credential): a saved sign-in, its id, name and password.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {
    public static final String EXTRA_KEY = "com.google.android.gms.credentials.Credential";

    public static final Parcelable.Creator<Credential> CREATOR = new Parcelable.Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            Credential credential = new Credential(in.readString(), in.readString(), in.readString(), in.readString());
            credential.givenName = in.readString();
            credential.familyName = in.readString();
            return credential;
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    private final String id;
    private final String name;
    private final String password;
    private final String accountType;
    private String givenName;
    private String familyName;

    private Credential(String id, String name, String password, String accountType) {
        if (id == null || id.trim().isEmpty()) {
            throw new IllegalArgumentException("credential identifier cannot be null or empty");
        }
        this.id = id;
        this.name = name;
        this.password = password;
        this.accountType = accountType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six plain strings that CREATOR reads back in this same order, while the library
        // writes its safe-parcel layout, which also holds the profile picture and ID tokens.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeString(accountType);
        dest.writeString(givenName);
        dest.writeString(familyName);
    }

    /** Collects the parts of a credential. */
    public static class Builder {
        private final String id;
        private String name;
        private String password;
        private String accountType;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setAccountType(String accountType) {
            this.accountType = accountType;
            return this;
        }

        public Credential build() {
            return new Credential(id, name, password, accountType);
        }
    }
}
