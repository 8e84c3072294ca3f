#!/usr/bin/env bash
# Starts the app as a user would here: serves stubs/feeds on a local port, launches SplashActivity
# in Robolectric with the feeds' base address pointed at it, and prints what the first screen shows.
set -eu
cd "$(dirname "$0")"
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
python3 -m http.server "$port" --bind 127.0.0.1 -d stubs/feeds > /dev/null 2>&1 &
trap 'kill $!' EXIT
mvn -B -q test -Dtest=StartApp -Dfeeds.base="http://127.0.0.1:$port/" 2>&1 | grep -E '^(Title|Row):|ERROR'
