/*
 * Subclasses HWCustomMore without adding any members, so all of its behaviour comes from that
 * parent.
 */
package com.branorex.dlt;

import com.branorex.activity.HWCustomMore;

public class MoreActivity extends HWCustomMore {
}
