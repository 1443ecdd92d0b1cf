#!/usr/bin/env bash
# Installs what the build needs beside Java 17 and Maven: Debian's aapt and the framework-res.apk it
# compiles against (package android-framework-res), and gcc for the renderer stand-in (stubs/native).
set -euo pipefail
if command -v aapt >/dev/null && command -v gcc >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=$(command -v sudo || true)
$SUDO apt-get update -q
$SUDO apt-get install -y -q aapt android-framework-res gcc
