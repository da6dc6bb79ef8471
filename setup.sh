#!/bin/sh
# Debian packages the build needs besides JDK 17 and Maven: aapt (aapt1) and the
# framework-res.apk it links against, and gcc for the native stand-in.
set -e
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v gcc >/dev/null 2>&1; then
  exit 0
fi
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends aapt android-framework-res gcc libc6-dev
