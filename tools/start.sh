#!/bin/sh
# The start command: builds if needed, starts the processing-server replacement and runs the app under
# Robolectric from SberbankMposApplication and SplashActivity, printing the screen and taking actions
# (click ID|TEXT, type ID TEXT, scroll, back, show, wait, quit) on standard input. Its arguments are settings for Java
# (-DNAME=VALUE, README "Start"), e.g. sh tools/start.sh -Ddevice.model=WPOS-3 '-Dbluetooth.paired=ATOL 30F'.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 -Drobolectric.bindRealServices=true \
    -Dorangeroam.host=127.0.0.1 -Dwangpos.fiscal.host=127.0.0.1 -Dumka.cashbox.url=http://127.0.0.1:58088 \
    --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED "$@" \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
    ru.fenvavo.basempos.console.ConsoleSession
