#!/bin/sh
# Builds the program and starts it in target/workdir, its working directory. The first argument,
# if any, names another main class to start (e.g. GalviDor.GalviDor_2), the rest are its arguments.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests package
MAIN=${1:-unnamed.SuperMainProjectFrame}
[ $# -gt 0 ] && shift
cd target/workdir
CP="../classes:$(cat ../classpath.txt)"
if [ -z "$DISPLAY" ]; then
  exec xvfb-run -a java -cp "$CP" "$MAIN" "$@"
else
  exec java -cp "$CP" "$MAIN" "$@"
fi
