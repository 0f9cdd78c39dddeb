#!/usr/bin/env bash
# The start command: builds, starts the backend stand-in on a free localhost port, creates the app in
# Robolectric, launches the manifest's launcher activity and plays the steps file (see AppStart.kt).
# Usage: scripts/start.sh [steps-file]
cd "$(dirname "$0")/.."
steps=${1:+$(realpath "$1")}
FLIX_STEPS=$steps exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtest.quiet=false
