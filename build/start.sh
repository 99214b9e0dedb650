#!/usr/bin/env bash
# Starts the program: the stand-in server (in-process) and then the app under Robolectric from the manifest's
# launcher intent, or from the activity named as the first argument (e.g. com.priritec.peldarel.ui.StartupActivity).
# Prints the texts of the screen the app ends on and saves its PNG to build/app/target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.output=false ${1:+-Dstart=$1}
