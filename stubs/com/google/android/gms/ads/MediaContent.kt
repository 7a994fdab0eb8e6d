// Stand-in for the Google Mobile Ads SDK's MediaContent: the type alone, which the binders pass on.
package com.google.android.gms.ads

/**
 * Empty here, unlike the SDK interface, which declares members.
 */
interface MediaContent
