#!/usr/bin/env bash
# Builds and tests the library on a clean checkout: installs Debian's aapt and android-framework-res
# when they are missing, then runs Maven with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
exec mvn -B --no-transfer-progress "${@:-test}"
