#!/usr/bin/env bash
# The README's start: runs the stand-ins (gateway, vendor server, platform bus, smart module on a
# socat pseudo-terminal), then the app under Robolectric for the given seconds, printing its screen.
# Usage: bash stubs/start.sh [seconds=60] [device settings JSON]
set -euo pipefail
cd "$(dirname "$0")/.."
RUN_SECONDS=${1:-60}
DEVICE=${2:-'{"isHasCurtain":true,"airCondition":2,"isHasLiftControl":true}'}
RUN=/tmp/lcyh-run
GATEWAY_PORT=18899 SERVER_PORT=18080 BUS_PORT=17300
rm -rf $RUN && mkdir -p $RUN
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=$RUN/cp.txt
CP=target/test-classes:target/classes:$(cat $RUN/cp.txt)
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
socat pty,raw,echo=0,link=$RUN/ttyA pty,raw,echo=0,link=$RUN/ttyB & pids+=($!)
sleep 1
cat > $RUN/uart.xml <<XML
<uart><dev>$RUN/ttyA</dev><eCtrl><enable>1</enable></eCtrl></uart>
XML
cat > $RUN/sys.xml <<XML
<sys><talk><building>1</building><unit>2</unit><floor>5</floor><family>502</family><dcode>0</dcode></talk></sys>
XML
java -cp "$CP" standin.Gateway $GATEWAY_PORT 2 600 35 24.5 55 & pids+=($!)
java -cp "$CP" standin.VendorServer $SERVER_PORT 1 & pids+=($!)
java -cp "$CP" standin.Platform $BUS_PORT & pids+=($!)
java -cp "$CP" standin.SmartModule $RUN/ttyB & pids+=($!)
sleep 1
mvn -q -B surefire:test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds="$RUN_SECONDS" \
  -Dstart.dir=$RUN -Dstart.gateway.port=$GATEWAY_PORT -Dstart.bus.port=$BUS_PORT -Dstart.device="$DEVICE" \
  -Dstart.password=123456 -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$SERVER_PORT
