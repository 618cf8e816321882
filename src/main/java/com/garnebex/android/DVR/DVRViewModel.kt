/*
 * Declares a ViewModel subclass with no members of its own.
 */
package com.garnebex.android.DVR

import androidx.lifecycle.ViewModel

class DVRViewModel : ViewModel()
