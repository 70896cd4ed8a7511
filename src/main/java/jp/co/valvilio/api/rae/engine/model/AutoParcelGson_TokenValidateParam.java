/*
 * Holds an immutable pair: a required access token and a scope set that may be null. The nested
 * Builder tracks only the access token in its bit set, and build passes both values to the private
 * constructor. The Parcel path through CREATOR uses that same constructor.
 */
package jp.co.valvilio.api.rae.engine.model;

import android.os.Parcel;

import java.util.BitSet;
import java.util.Set;

final class AutoParcelGson_TokenValidateParam extends TokenValidateParam {

  private final String accessToken;
  private final Set<String> scopes;

  private AutoParcelGson_TokenValidateParam(
      String accessToken,
      Set<String> scopes) {
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
    // scopes is optional, since neither the builder nor this constructor checks it. A null is
    // stored as is and returned by getScopes.
    this.scopes = scopes;
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public Set<String> getScopes() {
    return scopes;
  }

  @Override
  public String toString() {
    return "TokenValidateParam{"
        + "accessToken=" + accessToken + ", "
        + "scopes=" + scopes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenValidateParam) {
      TokenValidateParam that = (TokenValidateParam) o;
      // Two instances match when the tokens are equal and the scope sets are both null or equal. A
      // null set never equals an empty set.
      return (this.accessToken.equals(that.getAccessToken()))
           && (this.scopes == null ? that.getScopes() == null : this.scopes.equals(that.getScopes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= accessToken.hashCode();
    h *= 1000003;
    // With a null set the result is ((1 * 1000003) ^ accessToken.hashCode()) * 1000003 ^ 0. An
    // empty set hashes to 0 under the Set contract, so a null set and an empty set give the same
    // hash, while equals still tells them apart.
    h ^= (scopes == null) ? 0 : scopes.hashCode();
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(accessToken);
    dest.writeValue(scopes);
  }

  private static final ClassLoader classLoader
      = AutoParcelGson_TokenValidateParam.class.getClassLoader();

  public static final Creator<AutoParcelGson_TokenValidateParam> CREATOR
      = new Creator<AutoParcelGson_TokenValidateParam>() {
    @Override
    public AutoParcelGson_TokenValidateParam createFromParcel(Parcel in) {
      return new AutoParcelGson_TokenValidateParam(in);
    }

    @Override
    public AutoParcelGson_TokenValidateParam[] newArray(int size) {
      return new AutoParcelGson_TokenValidateParam[size];
    }
  };

  @SuppressWarnings("unchecked")
  private AutoParcelGson_TokenValidateParam(Parcel in) {
    this(
        (java.lang.String) in.readValue(classLoader),
        (java.util.Set<java.lang.String>) in.readValue(classLoader));
  }

  public static final class Builder extends TokenValidateParam.Builder {

    private final BitSet set$ = new BitSet();
    private String accessToken;
    private Set<String> scopes;

    @Override
    public TokenValidateParam.Builder accessToken(String accessToken) {
      this.accessToken = accessToken;
      set$.set(0);
      return this;
    }

    @Override
    public TokenValidateParam.Builder scopes(Set<String> scopes) {
      this.scopes = scopes;
      return this;
    }

    @Override
    public TokenValidateParam build() {
      // Only bit 0, for accessToken, is tracked, and calling scopes sets no bit, so build succeeds
      // without it. If accessToken was never set, the message is Missing required properties:
      // accessToken.
      if (set$.cardinality() < 1) {
        String[] propertyNames = {
            "accessToken",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcelGson_TokenValidateParam(
          this.accessToken,
          this.scopes);
    }

    public Builder() {
    }

    /**
     * Copies both values through the setters. The token's bit is therefore set, and a null scope
     * set from source carries over unchanged.
     */
    public Builder(TokenValidateParam source) {
      this.accessToken(source.getAccessToken())
          .scopes(source.getScopes());
    }

  }

}
