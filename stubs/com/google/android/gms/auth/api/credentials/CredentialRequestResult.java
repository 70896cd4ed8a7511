// Stand-in for Smart Lock (com.google.android.gms.auth.api.credentials.CredentialRequestResult): the answer to a credential request, a status and the credential if one was found.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Result;

public interface CredentialRequestResult extends Result {
    Credential getCredential();
}
