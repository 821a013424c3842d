#!/usr/bin/env bash
# The start command: starts the backend stand-in (stubs/backend) and the app under Robolectric from its launcher as a
# first-time user (src/test/java/com/wk/nhjk/app/AppRun.java), prints what each screen shows and saves its PNG in
# target/screens; the server stops when the run ends.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
