/*
 * Holds one app-wide Picasso instance that downloads images through a shared OkHttpClient.
 * setupClient must run before picasso is read, because reading an unset lateinit property throws.
 */
package com.garnebex.android.API

import android.content.Context

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

object ImageProvider {

    lateinit var picasso: Picasso

    /**
     * A pool of zero idle connections with a one-nanosecond keep-alive means connections are not
     * kept for reuse between image downloads.
     */
    var client: OkHttpClient = OkHttpClient.Builder().connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS)).build()

    fun setupClient(context: Context) {
       setupPicasso(context)
    }

    private fun setupPicasso(context: Context) {
        val downloader = OkHttp3Downloader(client)
        picasso = Picasso.Builder(context).downloader(downloader).build()
    }
}
