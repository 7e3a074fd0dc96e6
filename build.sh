#!/bin/sh
# One command from a clean checkout: Debian aapt + framework-res, AAR class path, R.java, sources, tests.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
python3 tools/android-deps.py    # resolve + install AAR classes jars + aapt (re-run after changing deps)
python3 tools/sources.py         # src/main/java less README's left-out list -> .android/src
exec mvn -B test "$@"
