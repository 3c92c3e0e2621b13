/*
 * Sealed type that mainDispatcher is declared as, so subclasses must sit in this package and
 * module.
 */
package app.dispatch.android

import tc.g2_2
import tc.u0_2

sealed class AndroidMainDispatcher :
    g2_2(), u0_2
