/*
 * Signs a user in through the HTTP API, either with a Google identity token or with the stored
 * refresh token, and fetches the minimum app build from a config endpoint. Every request is queued
 * asynchronously, and its outcome reaches the caller only through the completion callback, where
 * null means success. A successful sign-in passes through handleAuthResponse, which saves the
 * returned access and refresh tokens. A non-2xx reply with an error body first runs logout, which
 * deletes both tokens, and then parses that body as GarneBexError. httpClient is field-injected,
 * so it must be set before any method that calls the API.
 */
package com.garnebex.android.libraries

import com.garnebex.android.API.APIService
import com.garnebex.android.Constants.LastLocation
import com.garnebex.android.interfaces.LoginManagerInterface
import com.garnebex.android.interfaces.SecureStorage
import com.garnebex.android.models.GarneBexError
import com.garnebex.android.models.ConfigModel
import com.garnebex.android.models.IdentitySignInRequestEntity
import com.garnebex.android.models.RefreshSignInRequestEntity
import com.garnebex.android.models.SignInResponseEntity
import com.google.gson.Gson

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginManager
@Inject constructor() : LoginManagerInterface {
    @Inject
    lateinit var httpClient: APIService

    // Storage is fixed to the StandardSecureStorage singleton rather than injected, so the tokens
    // written here are the same ones refresh reads back.
    val storage: SecureStorage = StandardSecureStorage

    override fun loginWithGoogle(idToken: String, completion: (error: GarneBexError?) -> Unit) {
        httpClient.signInWithGoogle(IdentitySignInRequestEntity(idToken), LastLocation.location)
                .enqueue(object : Callback<SignInResponseEntity> {
                    override fun onResponse(call: Call<SignInResponseEntity>, response: Response<SignInResponseEntity>) {
                        try {
                            // A 2xx reply with no body skips this branch, and Retrofit gives
                            // successful responses no error body, so it ends in the UNKNOWN_ERROR
                            // case.
                            if (response.isSuccessful && response.body() != null) {
                                val entity: SignInResponseEntity = response.body()!!
                                handleAuthResponse(entity)
                                // The caller's callback is guarded on its own so that an exception
                                // thrown inside it is only printed; otherwise it would reach the
                                // outer catch, which would invoke completion a second time with
                                // PARSE_ERROR.
                                try {
                                    completion(null)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else if (response.errorBody() != null) {
                                // Any non-2xx reply carrying an error body clears the stored
                                // tokens, so a rejected sign-in leaves no earlier session behind.
                                logout()
                                // A body that is not GarneBexError JSON throws here and is reported
                                // as PARSE_ERROR, with the tokens already deleted.
                                val error: GarneBexError = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                                completion(error)
                            } else {
                                completion(GarneBexError("UNKNOWN_ERROR", "[LoginWithGoogle] - Uknown Error"))
                            }
                        } catch (e: Exception) {
                            completion(GarneBexError("PARSE_ERROR", "[LoginWithGoogle] - Can't parse response as SignInResponseEntity"))
                        }
                    }

                    // Transport failures such as no connectivity or a timeout land here, and the
                    // stored tokens are left as they were.
                    override fun onFailure(call: Call<SignInResponseEntity>, t: Throwable) {
                        completion(GarneBexError("UNKNOWN_ERROR", "[LoginWithGoogle] - Uknown Error"))
                    }
                })
    }

    // Renews the session with the refresh token saved by an earlier sign-in. When storage can't be
    // read or holds no token, completion gets the same AuthToken Error and no request is sent.
    override fun refresh(completion: (error: GarneBexError?) -> Unit) {
        var refreshToken : String?
        try {
            refreshToken = storage.fetchString(storage.authRefreshTokenKey)
        } catch (e:Exception) {
            completion(GarneBexError("AuthToken Error", "Cant get refreshToken"))
            return
        }
        if (refreshToken == null) {
            completion(GarneBexError("AuthToken Error", "Cant get refreshToken"))
            return
        }
        httpClient.refreshLogin(RefreshSignInRequestEntity(refreshToken), LastLocation.location)
                .enqueue(object : Callback<SignInResponseEntity> {
                    override fun onResponse(call: Call<SignInResponseEntity>, response: Response<SignInResponseEntity>) {
                        try {
                            if (response.isSuccessful && response.body() != null) {
                                val entity: SignInResponseEntity = response.body()!!
                                handleAuthResponse(entity)
                                completion(null)
                            } else if (response.errorBody() != null) {
                                // A rejected refresh deletes both tokens, so later refresh calls
                                // fail with AuthToken Error until loginWithGoogle stores a new
                                // pair.
                                logout()
                                val error: GarneBexError = Gson().fromJson(response.errorBody()!!.charStream(), GarneBexError::class.java)
                                completion(error)
                            } else {
                                completion(GarneBexError("UNKNOWN_ERROR", "[refresh] - Unknown error"))
                            }
                        } catch (e: Exception) {
                            completion(GarneBexError("PARSE_ERROR", "[Refresh] - Can't parse response as SignInResponseEntity"))
                        }
                    }

                    override fun onFailure(call: Call<SignInResponseEntity>, t: Throwable) {
                        completion(GarneBexError("UNKNOWN_ERROR", "[Refresh] - Uknown Error"))
                    }
                })
    }

    // Saves the new token pair. Storage exceptions are swallowed, so callers still report success
    // even when nothing was written, and a failure on the first key skips the second.
    private fun handleAuthResponse(responseEntity: SignInResponseEntity) {
        try {
            storage.storeString(storage.authTokenKey, responseEntity.token)
            storage.storeString(storage.authRefreshTokenKey, responseEntity.refresh)
        } catch (e: Exception) {
        }
    }

    // Deletes both tokens and ignores storage exceptions, so callers can't tell whether the
    // removal happened.
    override fun logout() {
        try {
            storage.deleteValue(storage.authTokenKey)
            storage.deleteValue(storage.authRefreshTokenKey)
        } catch (e: Exception) {
        }
    }

    // Reads minBuild from the config endpoint and never touches the stored tokens. Any
    // unsuccessful status becomes UNKNOWN_ERROR without reading the error body.
    override fun getConfig(completion: (minApp: Int?, error: GarneBexError?) -> Unit) {
        httpClient.getConfig()
                .enqueue(object : Callback<ConfigModel> {
                    override fun onResponse(call: Call<ConfigModel>, response: Response<ConfigModel>) {
                        try {
                            if (response.isSuccessful && response.body() != null) {
                                val entity: ConfigModel = response.body()!!
                                completion(entity.minBuild, null)
                            } else {
                                completion(null, GarneBexError("UNKNOWN_ERROR", "[refresh] - Unknown error"))
                            }
                        } catch (e: Exception) {
                            completion(null, GarneBexError("PARSE_ERROR", "[Refresh] - Can't parse response as SignInResponseEntity"))
                        }
                    }

                    override fun onFailure(call: Call<ConfigModel>, t: Throwable) {
                        completion(null, GarneBexError("UNKNOWN_ERROR", "[Refresh] - Uknown Error"))
                    }
                })
    }
}
