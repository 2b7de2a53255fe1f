#!/usr/bin/env bash
# Stand-in for the tenant backend: (re)starts server.py on 127.0.0.1:443 (run as root).
# Creates run/ with a self-signed cert.pem/key.pem (SAN = every served host name), a Java hosts
# file (use with -Djdk.net.hosts.file=run/hosts) and a password-less PKCS12 trust store
# (-Djavax.net.ssl.trustStore=run/truststore.p12 -Djavax.net.ssl.trustStoreType=PKCS12).
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="$DIR/run"
# Loopback address to serve on; another one (e.g. 127.0.0.2) lets a second checkout run its own copy.
ADDR="${STUB_ADDR:-127.0.0.1}"
mkdir -p "$RUN"
bash "$DIR/stop.sh"

HOSTS=(localhost $(python3 "$DIR/server.py" --hosts))
SAN="IP:127.0.0.1"
for h in "${HOSTS[@]}"; do SAN="$SAN,DNS:$h"; done

# Keep the certificate (and trust store) while the host list is unchanged and it is not about to expire.
if [ ! -s "$RUN/cert.pem" ] || [ ! -s "$RUN/key.pem" ] || [ "$(cat "$RUN/san.txt" 2>/dev/null)" != "$SAN" ] \
    || ! openssl x509 -checkend 86400 -noout -in "$RUN/cert.pem" >/dev/null; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 825 -subj "/CN=Tenant backend stand-in" \
    -addext "subjectAltName=$SAN" -keyout "$RUN/key.pem" -out "$RUN/cert.pem" 2>/dev/null
  echo "$SAN" > "$RUN/san.txt"
  rm -f "$RUN/truststore.p12"
fi
if [ ! -s "$RUN/truststore.p12" ]; then
  out=$(keytool -importcert -noprompt -storetype PKCS12 -keystore "$RUN/truststore.p12" -storepass changeit \
    -alias tenant-backend-stand-in -file "$RUN/cert.pem" \
    -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE 2>&1) || { echo "$out" >&2; exit 1; }
fi
# The store must be readable without any password (empty input at keytool's password prompt).
if ! keytool -list -keystore "$RUN/truststore.p12" -storetype PKCS12 </dev/null 2>&1 | grep -q trustedCertEntry; then
  echo "truststore.p12 cannot be read without a password" >&2; exit 1
fi
printf "$ADDR %s\n" "${HOSTS[@]}" > "$RUN/hosts"

cd "$DIR"
nohup python3 "$DIR/server.py" --bind "$ADDR" --port 443 >> "$RUN/server.log" 2>&1 &
echo $! > "$RUN/server.pid"
for _ in $(seq 1 30); do
  if curl -sf -o /dev/null --resolve "tenant.example:443:$ADDR" --cacert "$RUN/cert.pem" https://tenant.example/api/app/config; then
    echo "tenant backend stand-in running (pid $(cat "$RUN/server.pid")), hosts: ${HOSTS[*]}"
    exit 0
  fi
  kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null || break
  sleep 0.5
done
echo "tenant backend stand-in did not come up; log:" >&2
tail -n 40 "$RUN/server.log" >&2
bash "$DIR/stop.sh"
exit 1
