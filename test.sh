#!/usr/bin/env bash
# Builds everything and runs the tests: installs Xvfb and the stand-in printer where absent (as
# root), then runs Maven on a virtual 1280x1024 display.
set -e
cd "$(dirname "$0")"
if ! command -v xvfb-run >/dev/null || ! command -v xauth >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb xauth >/dev/null
fi
bash stubs/printer.sh 2>/dev/null
xvfb-run -a -s "-screen 0 1280x1024x24" mvn -B test
