package ads.nativeviews

typealias LayoutRes = R.layout
typealias IdRes = R.id
