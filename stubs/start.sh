#!/usr/bin/env bash
# The README's start: runs the stand-ins (gateway, vendor server, platform bus, smart module on a
# socat pseudo-terminal), then the app under Robolectric for the given seconds, printing its screen.
# Usage: bash stubs/start.sh [seconds=75] [taps] [device settings JSON]
set -euo pipefail
cd "$(dirname "$0")/.."
RUN_SECONDS=${1:-75}
TAPS=${2:-rb_curtain@8,progress=60@10,rb_setting@14,et_pwd=123456@15,btn_confirm@16,tv_air_setting@20,rb_air_open@24,btnIncrease@26,back@34,tv_about@38,btn_upgrade@40,back@46,rb_air@50,tv_lift@52,smart_elev2_up@55,back@70}
DEVICE=${3:-'{"isHasCurtain":true,"airCondition":2,"isHasLiftControl":true}'}
RUN=$(mktemp -d /tmp/lcyh-run.XXXX)
BASE=$((20000 + $$ % 20000))
GATEWAY_PORT=$BASE SERVER_PORT=$((BASE + 1)) BUS_PORT=$((BASE + 2))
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
# The gateway's AC units are of the type the device settings name (type 2 when they name none).
AC_TYPE=$(grep -o '"airCondition" *: *[12]' <<<"$DEVICE" | grep -o '[12]$' || echo 2)
java -cp "$CP" standin.Gateway $GATEWAY_PORT $AC_TYPE 600 35 24.5 55 & pids+=($!)
java -cp "$CP" standin.VendorServer $SERVER_PORT 1 & pids+=($!)
java -cp "$CP" standin.Platform $BUS_PORT & pids+=($!)
java -cp "$CP" standin.SmartModule $RUN/ttyB & pids+=($!)
sleep 1
echo "== bus on port $BUS_PORT: java -cp target/test-classes standin.Platform send $BUS_PORT /smart/control '<params><cmd>light</cmd><module>0</module><light>1</light><onoff>1</onoff></params>'"
mvn -q -B surefire:test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.seconds="$RUN_SECONDS" \
  -Dstart.dir=$RUN -Dstart.gateway.port=$GATEWAY_PORT -Dstart.bus.port=$BUS_PORT -Dstart.device="$DEVICE" \
  -Dstart.taps="$TAPS" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$SERVER_PORT
