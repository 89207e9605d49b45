#!/bin/bash
# Starts the program: the backend stand-in on 127.0.0.1:8080, then MainActivity under
# Robolectric (test class AppRun), which prints what the screen holds while the app runs.
# RUN_SECONDS (default 30) sets how long it runs.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
GSON=$HOME/.m2/repository/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar
java -cp target/classes:$GSON stubserver.BackendServer 8080 stubs/stubserver/data.json &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -q -B surefire:test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dbeharalashar.api=http://127.0.0.1:8080/ -Drun.seconds="${RUN_SECONDS:-30}"
