/*
 * Empty marker type taken by every AdLoader load method.
 */
package com.nordevia.iz.bb.ad;

public interface AdListener2 {
}
