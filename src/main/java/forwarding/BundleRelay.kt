package forwarding

import events.BundleListener

/** Passes result bundles on to [listener]. */
class BundleRelay(val listener: BundleListener)
