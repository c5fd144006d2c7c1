#!/usr/bin/env bash
# Starts the app on its Robolectric host: the online-services stand-in, then the launcher activity
# (src/test/java/.../StartApp.java), printing what the screen shows; on x86_64 also a PNG of it.
cd "$(dirname "$0")" || exit 1
png=
[ "$(uname -m)" = x86_64 ] && png=-Drobolectric.graphicsMode=NATIVE
exec bash stubs/standin.sh mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false $png
